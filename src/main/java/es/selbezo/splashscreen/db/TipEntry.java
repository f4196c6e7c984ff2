/*
 * Names the tips table and its columns, including the _ID row id inherited from BaseColumns, for
 * use in schema SQL and queries.
 */
package es.selbezo.splashscreen.db;

import android.provider.BaseColumns;

public abstract class TipEntry implements BaseColumns {
    public static final String TABLE_NAME = "tips";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_VIEWS = "views";
    public static final String COLUMN_LAST_VIEWED = "last_viewed";

    /**
     * Builds a new array on each call, listing all five columns with _ID first.
     */
    public static String[] getFullProjection() {
        return new String[] {
                TipEntry._ID,
                TipEntry.COLUMN_KEY,
                TipEntry.COLUMN_TEXT,
                TipEntry.COLUMN_VIEWS,
                TipEntry.COLUMN_LAST_VIEWED
        };
    }

}
