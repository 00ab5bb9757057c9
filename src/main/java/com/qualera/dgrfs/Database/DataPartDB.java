/*
 * Maps rows of the dataparts table to DataPart objects, one row at a time with fromCursor or a
 * whole cursor with ListFromromCursor. Both read the same six columns in the same way.
 */
package com.qualera.dgrfs.Database;

import android.database.Cursor;

import com.qualera.dgrfs.models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    public static final String DATABASE_TABLE = "dataparts";
//id	dataid	header	subheader	imagefile	content



    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER ="header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";

    /**
     * Reads the row the cursor is on without moving it.
     */
    public static DataPart fromCursor(Cursor c) {
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));

        long dataid = c.getLong(c.getColumnIndex(KEY_DATAID));
        // The four text columns are tested with isNull, so a SQL NULL comes back as a Java null
        // explicitly; the two id columns are read as long with no such test.
        String header = (c.isNull(c.getColumnIndex(KEY_HEADER)))?null: c.getString(c.getColumnIndex(KEY_HEADER));
        String subheader = (c.isNull(c.getColumnIndex(KEY_SUBHEADER)))?null: c.getString(c.getColumnIndex(KEY_SUBHEADER));
        String imagefile = (c.isNull(c.getColumnIndex(KEY_IMAGEFILE)))?null: c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        String content = (c.isNull(c.getColumnIndex(KEY_CONTENT)))?null: c.getString(c.getColumnIndex(KEY_CONTENT));

        return new DataPart(id, dataid, header, subheader, imagefile, content);
    }

    public static List<DataPart> ListFromromCursor(Cursor c) {
        List<DataPart> list  = new ArrayList<DataPart>();

        // Continues from the cursor's current position to the end, so pass a cursor that has not
        // yet been moved to get every part; the cursor ends past the last row.
        while (c.moveToNext()) {
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));

            long dataid = c.getLong(c.getColumnIndex(KEY_DATAID));
            String header = (c.isNull(c.getColumnIndex(KEY_HEADER)))?null: c.getString(c.getColumnIndex(KEY_HEADER));
            String subheader = (c.isNull(c.getColumnIndex(KEY_SUBHEADER)))?null: c.getString(c.getColumnIndex(KEY_SUBHEADER));
            String imagefile = (c.isNull(c.getColumnIndex(KEY_IMAGEFILE)))?null: c.getString(c.getColumnIndex(KEY_IMAGEFILE));
            String content = (c.isNull(c.getColumnIndex(KEY_CONTENT)))?null: c.getString(c.getColumnIndex(KEY_CONTENT));

            list.add(new DataPart(id, dataid, header, subheader, imagefile, content));
        }
        return list;
    }
}
