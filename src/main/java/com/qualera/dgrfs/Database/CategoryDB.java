/*
 * Maps rows of the categories table to Category objects, naming each column once in KEY_ constants
 * that DataProvider also uses for its table name and id column. fromCursor converts the row the
 * cursor already sits on, while listFromCursor walks forward to the end and collects every
 * remaining row.
 */
package com.qualera.dgrfs.Database;

import android.database.Cursor;

import com.qualera.dgrfs.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDB {
    public static final String DATABASE_TABLE = "categories";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String KEY_ISLOCKED = "islocked";
    public static final String KEY_LEVEL = "level";

    /**
     * Does not move the cursor, so the caller must position it on a row first; islocked is true
     * only for a stored 1, so 0 or 2 both read as false.
     */
    public static Category fromCursor(Cursor c) {
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        String categoryname = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
        long parentcategoryid = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
        long categorytypeid = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
        boolean islocked = c.getInt(c.getColumnIndex(KEY_ISLOCKED)) == 1;
        int level = c.getInt(c.getColumnIndex(KEY_LEVEL));
        return new Category(id, categoryname, parentcategoryid, categorytypeid, islocked,level);
    }

    // this returns a list of categories from a cursor
    public static List<Category> listFromCursor(Cursor c) {
        List<Category> list = new ArrayList<Category>();
        // moveToNext starts from the current position, so a fresh cursor yields all rows, a cursor
        // already advanced yields only the rest, and an empty cursor gives an empty list.
        while (c.moveToNext()) {
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            String categoryname = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
            long parentcategoryid = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
            long categorytypeid = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
            boolean islocked = c.getInt(c.getColumnIndex(KEY_ISLOCKED)) == 1;
            int level = c.getInt(c.getColumnIndex(KEY_LEVEL));

            list.add(new Category(id, categoryname, parentcategoryid, categorytypeid, islocked,level));

        }
        return list;
    }
}
