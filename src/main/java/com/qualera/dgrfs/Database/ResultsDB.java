/*
 * Maps rows of the results table to Result objects, either the row the cursor sits on with
 * FromCursor or every remaining row with ListFromCursor.
 */
package com.qualera.dgrfs.Database;

import android.database.Cursor;

import com.qualera.dgrfs.models.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultsDB {
    public static final String DATABASE_TABLE = "results";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_EXAM = "exam";
    public static final String KEY_DATETIME = "datetime";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MAXSCORE = "maxscore";

    public static Result FromCursor(Cursor c) {
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        // exam is the only column checked for NULL; datetime is read as a long and score and
        // maxscore as ints, so a stored 7 out of 10 passes through as 7 and 10 with no ratio
        // computed.
        String exam = (c.isNull(c.getColumnIndex(KEY_EXAM))) ? null : c.getString(c.getColumnIndex(KEY_EXAM));
        long datetime = c.getLong(c.getColumnIndex(KEY_DATETIME));
        int score = c.getInt(c.getColumnIndex(KEY_SCORE));
        int maxscore = c.getInt(c.getColumnIndex(KEY_MAXSCORE));

        return new Result(id, exam, datetime, score, maxscore);
    }
    public static List<Result> ListFromCursor(Cursor c) {
        List<Result> list = new ArrayList<Result>();
        // Walks forward from the current position, so an empty or fully read cursor gives an empty
        // list.
        while (c.moveToNext()) {


            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            String exam = (c.isNull(c.getColumnIndex(KEY_EXAM))) ? null : c.getString(c.getColumnIndex(KEY_EXAM));
            long datetime = c.getLong(c.getColumnIndex(KEY_DATETIME));
            int score = c.getInt(c.getColumnIndex(KEY_SCORE));
            int maxscore = c.getInt(c.getColumnIndex(KEY_MAXSCORE));

            list.add(new Result(id, exam, datetime, score, maxscore));
        }
        return list;
    }

}
