/*
 * Reads and writes splash tips in one SQLite table through TipOpenHelper, opening and closing the
 * database on every call so that no connection is held between calls. Tips map to rows through
 * fromCursor and toContentValues, which leave out the view count and the last-viewed time. Only
 * getTip changes those two columns: it picks the row with the fewest views, then the oldest last
 * view, then the lowest id, and counts the view in the same call, so repeated calls rotate through
 * the tips.
 */
package es.selbezo.splashscreen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import es.selbezo.splashscreen.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO de la tabla de tips: lectura, altas, cambios y bajas, y eleccion del tip que se muestra.
 */
public class TipDao {

    private static final String TAG = "TipDao";
    /**
     * Shared by update, delete and getTip; the id always goes in as a bound argument instead of
     * being joined into the SQL.
     */
    private static final String WHERE_ID = TipEntry._ID + " = ?";

    private TipOpenHelper dbHelper;

    public TipDao(Context context) {
        dbHelper = new TipOpenHelper(context);
    }

    /** Every stored tip, in table order. */
    public List<Tip> getAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TipEntry.TABLE_NAME, TipEntry.getFullProjection(), null, null, null, null, null);
        List<Tip> result = new ArrayList<Tip>();
        while (cursor.moveToNext()) {
            result.add(fromCursor(cursor));
        }
        cursor.close();
        db.close();
        return result;
    }

    /** Stores a new tip (not yet viewed) and gives it its id. */
    public void insert(Tip tip) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // db.insert returns the new row id, or -1 when the insert fails, and that value becomes
        // the tip's id either way.
        tip.setId(db.insert(TipEntry.TABLE_NAME, null, toContentValues(tip)));
        db.close();
    }

    /** Stores the tip's key and text in the row with its id; its views stay. */
    public void update(Tip tip) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only key and text are written; an id that has no row updates zero rows and changes
        // nothing.
        db.update(TipEntry.TABLE_NAME, toContentValues(tip), WHERE_ID, new String[]{String.valueOf(tip.getId())});
        db.close();
    }

    public void delete(long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TipEntry.TABLE_NAME, WHERE_ID, new String[]{String.valueOf(id)});
        db.close();
    }

    /** Logs every row with its views, so the table can be checked. */
    public void auditTable() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TipEntry.TABLE_NAME, TipEntry.getFullProjection(), null, null, null, null, null);
        Log.d(TAG, "Tips en base de datos: " + cursor.getCount());
        while (cursor.moveToNext()) {
            // Columns are read by position, so this depends on the projection order: 3 is the view
            // count and 4 the last-viewed time.
            Log.d(TAG, "Tip " + cursor.getLong(0) + " (" + cursor.getString(1) + "): " + cursor.getInt(3)
                    + " vistas, la ultima en " + cursor.getLong(4));
        }
        cursor.close();
        db.close();
    }

    /**
     * The tip to show: the least viewed, and of those the one seen longest ago. The view is
     * counted. Null when there is none.
     */
    public Tip getTip() {
        // The database is opened writable because the chosen row's counters are updated before
        // returning.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Ordering ascending by views, then last viewed, then id, with a limit of 1: rows (views
        // 2, time 50), (1, 90) and (1, 40) pick the (1, 40) row, and the id settles a full tie.
        Cursor cursor = db.query(TipEntry.TABLE_NAME, TipEntry.getFullProjection(), null, null, null, null,
                TipEntry.COLUMN_VIEWS + ", " + TipEntry.COLUMN_LAST_VIEWED + ", " + TipEntry._ID, "1");
        Tip tip = null;
        if (cursor.moveToFirst()) {
            tip = fromCursor(cursor);
            ContentValues cv = new ContentValues();
            // The count goes up by one and the time is set to now, so this tip sorts behind the
            // others on the next call; a count of 1 becomes 2.
            cv.put(TipEntry.COLUMN_VIEWS, cursor.getInt(3) + 1);
            cv.put(TipEntry.COLUMN_LAST_VIEWED, System.currentTimeMillis());
            db.update(TipEntry.TABLE_NAME, cv, WHERE_ID, new String[]{String.valueOf(tip.getId())});
        }
        cursor.close();
        db.close();
        return tip;
    }

    // The columns follow TipEntry.getFullProjection(): _id, key, text, views, last_viewed.
    private static Tip fromCursor(Cursor cursor) {
        Tip tip = new Tip();
        tip.setId(cursor.getLong(0));
        tip.setKey(cursor.getString(1));
        tip.setText(cursor.getString(2));
        return tip;
    }

    private static ContentValues toContentValues(Tip tip) {
        ContentValues cv = new ContentValues();
        cv.put(TipEntry.COLUMN_KEY, tip.getKey());
        cv.put(TipEntry.COLUMN_TEXT, tip.getText());
        return cv;
    }
}
