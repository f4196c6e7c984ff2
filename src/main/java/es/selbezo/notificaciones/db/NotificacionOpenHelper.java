/*
 * Creates the notificaciones database on first use, with one table whose four text columns take
 * their names from NotificacionEntry.
 */
package es.selbezo.notificaciones.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Clase que se utiliza para abrir la base de datos
 */
public class NotificacionOpenHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "notificaciones.db";

    /**
     * With the current constants this builds create table notificaciones (entidad_gestora text,
     * texto text, timestamp text, timestamp_servidor text ), so renaming a constant changes the
     * schema only for databases created afterwards.
     */
    private static final String CREATE_TABLE = String.format(
            "create table %s (%s text, %s text, %s text, %s text )",
            NotificacionEntry.TABLE_NAME,
            NotificacionEntry.COLUMN_ENTIDAD, NotificacionEntry.COLUMN_TEXTO,
            NotificacionEntry.COLUMN_TIMESTAMP, NotificacionEntry.COLUMN_TIMESTAMP_SERVIDOR);

    public NotificacionOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // De momento no es necesario ningún cambio en una upgrade
    }
}
