/*
 * Exposes the app's SQLite tables through content URIs. A static UriMatcher turns each incoming
 * URI into an int code, and query, insert and update switch on that code to pick a table by the
 * DATABASE_TABLE names of the *DB classes. The DatabaseHelper built in onCreate supplies the
 * database to every call. Reads return cursors that watch the request URI, writes call
 * notifyChange so those cursors reload, and updates change one row chosen by the numeric id at the
 * end of the URI.
 */
package com.qualera.dgrfs.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.qualera.dgrfs.Database.CategoryDB;
import com.qualera.dgrfs.Database.DataDB;
import com.qualera.dgrfs.Database.DataPartDB;
import com.qualera.dgrfs.Database.DatabaseHelper;
import com.qualera.dgrfs.Database.QuestionDB;
import com.qualera.dgrfs.Database.ResultsDB;

public class DataProvider extends ContentProvider {
    //database
    private DatabaseHelper database;

    // used for the UriMatcher
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final int QUESTIONS = 6;
    private static final int QUESTIONID = 7;
    private static final int RESULTS = 8;

    /**
     * Every CONTENT_URI and every matcher pattern below uses this value, so a URI matches only if
     * it carries this exact authority.
     */
    private static final String AUTHORITY = "com.qualera.dgrfs.ContentProviders.DataProvider";

    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    private static final String PATH_QUESTIONS = "questions";
    private static final String PATH_RESULTS = "results";

    /**
     * Appending /12 to CONTENT_URI_DATA gives the data/12 form that update needs to change the
     * data row with _id 12; the other constants follow the same authority-plus-path pattern.
     */
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY
            + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY
            + "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY
            + "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY
            + "/" + PATH_DATAPART);
    public static final Uri CONTENT_URI_QUESTIONS = Uri.parse("content://" + AUTHORITY
            + "/" + PATH_QUESTIONS);
    public static final Uri CONTENT_URI_RESULTS = Uri.parse("content://" + AUTHORITY
            + "/" + PATH_RESULTS);

    /**
     * URIs that fit no pattern yield NO_MATCH, which each switch below sends to its default
     * branch.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // The # wildcard matches one numeric segment, so categories and categories/5 both give
        // CATEGORIES; query reads the whole table for either, while update uses 5 as the row id.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        // No separate table backs this code; query reads the categories table for it too.
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        // data/# and questions/# get their own codes, DATAID and QUESTIONID, which only update
        // handles.
        sURIMatcher.addURI(AUTHORITY, PATH_DATA + "/#", DATAID);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS + "/#", QUESTIONID);
        sURIMatcher.addURI(AUTHORITY, PATH_RESULTS, RESULTS);
    }

    @Override
    public String getType(Uri uri) {
        // TODO: Implement this to handle requests for the MIME type of the data
        // at the given URI.
        return null;
    }
    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened when a later call asks for
        // getWritableDatabase.
        database = new DatabaseHelper(getContext());
        return false;
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
        // Picks the table by code; DATAID, QUESTIONID and NO_MATCH all reach the default branch
        // and throw IllegalArgumentException.
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case SUBCATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case DATA:
                queryBuilder.setTables(DataDB.DATABASE_TABLE);
                break;
            case DATAPART:
                queryBuilder.setTables(DataPartDB.DATABASE_TABLE);
                break;
            case QUESTIONS:
                queryBuilder.setTables(QuestionDB.DATABASE_TABLE);
                break;
            case RESULTS:
                queryBuilder.setTables(ResultsDB.DATABASE_TABLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = database.getWritableDatabase();
        // selection, selectionArgs and sortOrder pass through unchanged with no grouping, and the
        // id in a categories/5 URI is not added to the WHERE clause.
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI, so a later notifyChange on it from insert or update
        // makes the cursor's observers reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase db = database.getWritableDatabase();
        // Only RESULTS writes a row, with _id as the null-column hack so an empty ContentValues
        // still inserts; any other URI, matched or not, writes nothing yet still reaches
        // notifyChange below.
        switch (uriType) {
            case RESULTS:
                Log.d("INSERTING DATA", ">>>>>");
                db.insert(ResultsDB.DATABASE_TABLE, BaseColumns._ID, contentValues);
                break;
            default:
                break;
        }
        getContext().getContentResolver().notifyChange(uri, null);

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // TODO: Implement this to handle requests to delete one or more rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Each branch takes the row id from the last path segment: for data/12 the id is "12" and
        // the call updates the data row whose _id is 12. The update runs only when no selection is
        // given; otherwise rowsUpdated stays 0.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        String id;
        int rowsUpdated = 0;
        switch (uriType) {
            case CATEGORIES:

                id = uri.getLastPathSegment();
                Log.d("change locked category", id);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(CategoryDB.DATABASE_TABLE,
                            values,
                            CategoryDB.KEY_ROWID + "=?",
                            new String[]{id});
                }
                // Subcategory URIs are answered from this same categories table, so their cursors
                // are told of the change, as well as the request URI notified after the switch.
                getContext().getContentResolver().notifyChange(CONTENT_URI_SUBCATEGORY, null);
                break;
            case DATAID:

                id = uri.getLastPathSegment();
                Log.d("UPDATINGDATA", id);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(DataDB.DATABASE_TABLE,
                            values,
                            DataDB.KEY_ROWID + "=?",
                            new String[]{id});
                }

                break;
            case QUESTIONID:

                id = uri.getLastPathSegment();
                Log.d("UPDATINGQUESTION", id);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(QuestionDB.DATABASE_TABLE,
                            values,
                            QuestionDB.KEY_ROWID + "=?",
                            new String[]{id});
                }

                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Every branch that does not throw reaches this line, so observers of the exact URI reload
        // even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }


}
