/*
 * Opens the tip database through SQLiteOpenHelper, which calls onCreate to build the tips table on
 * first open and onUpgrade when the stored version is below DATABASE_VERSION.
 */
package es.selbezo.splashscreen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TipOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "aeat_splash_screen.db";

    /**
     * Views and last-viewed values default to zero when an insert omits them.
     */
    private static final String CREATE_TABLE = String.format(
            "create table %s (%s integer primary key, %s text, %s text, %s integer default 0, %s integer default 0)",
            TipEntry.TABLE_NAME,
            TipEntry._ID,
            TipEntry.COLUMN_KEY,
            TipEntry.COLUMN_TEXT,
            TipEntry.COLUMN_VIEWS,
            TipEntry.COLUMN_LAST_VIEWED
    );


    public TipOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {
        // An upgrade to version 2 drops and recreates the table, discarding stored rows; any other
        // target version leaves the schema unchanged.
        if (newVersion == 2) {
            db.execSQL(String.format("drop table %s", TipEntry.TABLE_NAME));
            onCreate(db);
        }
    }

}
