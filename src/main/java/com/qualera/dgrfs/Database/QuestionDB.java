/*
 * Maps rows of the questions table to Question objects, reading twelve columns: ids, question
 * text, four options, answer, explanation, image file, bookmark flag and level. FromCursor
 * converts the single row the cursor sits on. ListFromCursor walks the cursor forward and also
 * numbers each Question by its place in the result. Both leave the last Question constructor
 * argument null.
 */
package com.qualera.dgrfs.Database;

import android.database.Cursor;

import com.qualera.dgrfs.models.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionDB {
    public static final String DATABASE_TABLE = "questions";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_OPTIONA = "optionA";
    public static final String KEY_OPTIONB = "optionB";
    public static final String KEY_OPTIONC = "optionC";
    public static final String KEY_OPTIOND = "optionD";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_EXPLANATION = "explanation";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String KEY_LEVEL = "level";

    /**
     * Reads without moving the cursor. The first constructor argument is -1 here, while
     * ListFromCursor passes 0, 1, 2 and so on, so a Question from this method never shares that
     * number with a listed one.
     */
    public static Question FromCursor(Cursor c) {



//        id	categoryid	question	optionA	optionB	optionC	optionD	answer	explanation	imagefile	isbookmarked	level
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        // Text columns go through isNull, so a NULL option or image file stays a Java null. Level
        // and the bookmark flag are read as ints, and the flag is true only for 1.
        String question = (c.isNull(c.getColumnIndex(KEY_QUESTION))) ? null : c.getString(c.getColumnIndex(KEY_QUESTION));
        String optionA = (c.isNull(c.getColumnIndex(KEY_OPTIONA))) ? null : c.getString(c.getColumnIndex(KEY_OPTIONA));
        String optionB = (c.isNull(c.getColumnIndex(KEY_OPTIONB))) ? null : c.getString(c.getColumnIndex(KEY_OPTIONB));
        String optionC = (c.isNull(c.getColumnIndex(KEY_OPTIONC))) ? null : c.getString(c.getColumnIndex(KEY_OPTIONC));
        String optionD = (c.isNull(c.getColumnIndex(KEY_OPTIOND))) ? null : c.getString(c.getColumnIndex(KEY_OPTIOND));
        String answer = (c.isNull(c.getColumnIndex(KEY_ANSWER))) ? null : c.getString(c.getColumnIndex(KEY_ANSWER));
        String explanation = (c.isNull(c.getColumnIndex(KEY_EXPLANATION))) ? null : c.getString(c.getColumnIndex(KEY_EXPLANATION));
        String imagefile = (c.isNull(c.getColumnIndex(KEY_IMAGEFILE))) ? null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;
        int level = c.getInt(c.getColumnIndex(KEY_LEVEL));
        return new Question(-1, id, categoryid, question, optionA, optionB, optionC, optionD, answer, explanation, imagefile, isbookmarked, level, null);
    }


    public static List<Question> ListFromCursor(Cursor c) {
        List<Question> list = new ArrayList<Question>();
        // Counts rows added so far and starts at 0 on every call, so the numbering follows this
        // cursor walk, not the _id column: three rows get 0, 1 and 2 whatever their ids.
        int i =0;
        // Starts from the current position, so a cursor already advanced gives only the remaining
        // rows, still numbered from 0.
        while (c.moveToNext()) {



//        id	categoryid	question	optionA	optionB	optionC	optionD	answer	explanation	imagefile	isbookmarked	level
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
            String question = (c.isNull(c.getColumnIndex(KEY_QUESTION))) ? null : c.getString(c.getColumnIndex(KEY_QUESTION));
            String optionA = (c.isNull(c.getColumnIndex(KEY_OPTIONA))) ? null : c.getString(c.getColumnIndex(KEY_OPTIONA));
            String optionB = (c.isNull(c.getColumnIndex(KEY_OPTIONB))) ? null : c.getString(c.getColumnIndex(KEY_OPTIONB));
            String optionC = (c.isNull(c.getColumnIndex(KEY_OPTIONC))) ? null : c.getString(c.getColumnIndex(KEY_OPTIONC));
            String optionD = (c.isNull(c.getColumnIndex(KEY_OPTIOND))) ? null : c.getString(c.getColumnIndex(KEY_OPTIOND));
            String answer = (c.isNull(c.getColumnIndex(KEY_ANSWER))) ? null : c.getString(c.getColumnIndex(KEY_ANSWER));
            String explanation = (c.isNull(c.getColumnIndex(KEY_EXPLANATION))) ? null : c.getString(c.getColumnIndex(KEY_EXPLANATION));
            String imagefile = (c.isNull(c.getColumnIndex(KEY_IMAGEFILE))) ? null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));
            boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1;
            int level = c.getInt(c.getColumnIndex(KEY_LEVEL));

            // i equals list.size() here, so each Question's number matches its index in the
            // returned list.
            list.add(new Question(i, id, categoryid, question, optionA, optionB, optionC, optionD, answer, explanation, imagefile, isbookmarked, level, null));
            i++;
        }
        return list;
    }
}
