/*
 * Reads and writes rows of the notificaciones table through a NotificacionOpenHelper: selectAll
 * turns every row into a Notificacion, and insert stores one from its content values. Each call
 * opens its own database handle and closes it before returning, so no connection is kept between
 * calls.
 */
package es.selbezo.notificaciones.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import es.selbezo.notificaciones.Notificacion;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO de la tabla Notificacion. Nos permitirá acceder a las inserciones, actualizaciones y borrados
 * de datos en base de datos.
 */
public class NotificacionDao {

    private NotificacionOpenHelper dbHelper;

    public NotificacionDao(Context context) {
        dbHelper = new NotificacionOpenHelper(context);
    }

    public List<Notificacion> selectAll() {
        String[] projection = NotificacionEntry.getFullProjection();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // All selection, grouping and ordering arguments are null, so every row comes back, in
        // whatever order SQLite returns it.
        Cursor cursor = db.query(NotificacionEntry.TABLE_NAME, projection, null, null, null, null, null);
        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        cursor.moveToFirst();
        List<Notificacion> result = new ArrayList<Notificacion>();
        while (!cursor.isAfterLast()) {
            Notificacion obj = new Notificacion(cursor);
            result.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    public void insert(Notificacion obj) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert(NotificacionEntry.TABLE_NAME, null, obj.toContentValues());
        db.close();
    }

}
