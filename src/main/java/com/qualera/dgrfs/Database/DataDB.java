/*
 * Turns rows of the data table into Data objects through three readers that differ only in where
 * they read: fromCursor(c) uses the current row, oneFromCursor jumps to the first row, and
 * fromCursor(c, i) jumps to zero-based row i.
 */
package com.qualera.dgrfs.Database;

import android.database.Cursor;

import com.qualera.dgrfs.models.Data;

public class DataDB {
    public static final String DATABASE_TABLE = "data";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    public static Data fromCursor(Cursor c){
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));

        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        // The bookmark flag counts only when the stored integer is exactly 1.
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;

        return new Data(id, categoryid, title, isbookmarked );
    }

    public static Data oneFromCursor(Cursor c){
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));

        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;

        return new Data(id, categoryid, title, isbookmarked );
    }

    public static Data fromCursor(Cursor c, int i) {
        // For example i = 0 reads the first row and i = 3 the fourth; the cursor stays at that
        // position afterwards.
        c.moveToPosition(i);
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));

        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;

        return new Data(id, categoryid, title, isbookmarked );
    }
}
