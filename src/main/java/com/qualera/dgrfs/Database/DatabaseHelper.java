/*
 * Creates the app's SQLite schema the first time the database is opened. The constructor fixes the
 * file name and version, and SQLiteOpenHelper calls onCreate only when no database file exists
 * yet. onCreate runs one CREATE TABLE per table, taking table and column names from the constants
 * of the *DB classes, so the schema and the mappers read the same names. Every table gets its row
 * id from the ROWID fragment, and true/false flags are stored as INTEGER columns.
 */
package com.qualera.dgrfs.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates its five tables, with the columns that the *DB classes name.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dgrfs.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in an existing file; a higher value
     * calls onUpgrade instead of onCreate, and since onUpgrade does nothing, tables added to
     * onCreate would not reach installs that already have version 1.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Starts with a space and ends with a comma and space, so it fits between a column name and
     * the next column; AUTOINCREMENT keeps ids of deleted rows from being reused.
     */
    private static final String ROWID = " INTEGER PRIMARY KEY AUTOINCREMENT, ";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The last column of each statement ends with ")" instead of ", ", so a column appended at
        // the end must take over that closing parenthesis.
        db.execSQL("CREATE TABLE " + CategoryDB.DATABASE_TABLE + " ("
                + CategoryDB.KEY_ROWID + ROWID
                + CategoryDB.KEY_CATEGORY_NAME + " TEXT, "
                + CategoryDB.KEY_PARENTCATEGORY + " INTEGER, "
                + CategoryDB.KEY_CATEGORYTYPEID + " INTEGER, "
                + CategoryDB.KEY_ISLOCKED + " INTEGER, "
                + CategoryDB.KEY_LEVEL + " INTEGER)");
        db.execSQL("CREATE TABLE " + DataDB.DATABASE_TABLE + " ("
                + DataDB.KEY_ROWID + ROWID
                + DataDB.KEY_CATEGORYID + " INTEGER, "
                + DataDB.KEY_TITLE + " TEXT, "
                + DataDB.KEY_ISBOOKMARKED + " INTEGER)");
        db.execSQL("CREATE TABLE " + DataPartDB.DATABASE_TABLE + " ("
                + DataPartDB.KEY_ROWID + ROWID
                + DataPartDB.KEY_DATAID + " INTEGER, "
                + DataPartDB.KEY_HEADER + " TEXT, "
                + DataPartDB.KEY_SUBHEADER + " TEXT, "
                + DataPartDB.KEY_IMAGEFILE + " TEXT, "
                + DataPartDB.KEY_CONTENT + " TEXT)");
        db.execSQL("CREATE TABLE " + QuestionDB.DATABASE_TABLE + " ("
                + QuestionDB.KEY_ROWID + ROWID
                + QuestionDB.KEY_CATEGORYID + " INTEGER, "
                + QuestionDB.KEY_QUESTION + " TEXT, "
                + QuestionDB.KEY_OPTIONA + " TEXT, "
                + QuestionDB.KEY_OPTIONB + " TEXT, "
                + QuestionDB.KEY_OPTIONC + " TEXT, "
                + QuestionDB.KEY_OPTIOND + " TEXT, "
                + QuestionDB.KEY_ANSWER + " TEXT, "
                + QuestionDB.KEY_EXPLANATION + " TEXT, "
                + QuestionDB.KEY_IMAGEFILE + " TEXT, "
                + QuestionDB.KEY_ISBOOKMARKED + " INTEGER, "
                + QuestionDB.KEY_LEVEL + " INTEGER)");
        db.execSQL("CREATE TABLE " + ResultsDB.DATABASE_TABLE + " ("
                + ResultsDB.KEY_ROWID + ROWID
                + ResultsDB.KEY_EXAM + " TEXT, "
                + ResultsDB.KEY_DATETIME + " INTEGER, "
                + ResultsDB.KEY_SCORE + " INTEGER, "
                + ResultsDB.KEY_MAXSCORE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one so far: there is nothing to upgrade from.
    }
}
