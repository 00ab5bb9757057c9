/*
 * Robolectric tests that drive DataProvider through the application's ContentResolver. They check
 * the provider and the *DB mappers that turn its cursors into model objects. Robolectric gives
 * each test a fresh application, so every table starts empty, as the first test checks. The row
 * and category helpers seed tables straight through SQLite. Each test then queries or updates by
 * content URI and maps the resulting cursor. Counter observers count change notifications. The
 * last test expects unknown URIs to throw and refused writes to leave the data unchanged.
 */
package com.qualera.dgrfs.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.qualera.dgrfs.Database.CategoryDB;
import com.qualera.dgrfs.Database.DataDB;
import com.qualera.dgrfs.Database.DataPartDB;
import com.qualera.dgrfs.Database.DatabaseHelper;
import com.qualera.dgrfs.Database.QuestionDB;
import com.qualera.dgrfs.Database.ResultsDB;
import com.qualera.dgrfs.models.Category;
import com.qualera.dgrfs.models.Data;
import com.qualera.dgrfs.models.DataPart;
import com.qualera.dgrfs.models.Question;
import com.qualera.dgrfs.models.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The provider as the app reaches it: registered by the manifest, called through the
 * application's content resolver. Rows of the read-only tables are written as the app's content
 * would be, through a DatabaseHelper of the same context.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private ContentResolver resolver;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Uses the same application context as the provider, so rows written here are the ones the
        // provider reads back; the database stays open for the whole test.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Builds a row from alternating column/value arguments, for example (name, "A", flag, 0) gives
     * two columns. An odd count of arguments fails on pairs[i + 1]. Returns the new row id, or -1
     * if SQLite rejects the insert.
     */
    private long row(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Every value is stored as its toString text, and SQLite's INTEGER column affinity
            // turns "1" back into a number; a null value stays SQL NULL rather than the text
            // "null".
            values.put((String) pairs[i], pairs[i + 1] == null ? null : pairs[i + 1].toString());
        }
        return db.insert(table, null, values);
    }

    /**
     * Every category gets type 1 and level 2; parent 0 marks a top-level one, and locked is stored
     * unchecked, so values such as 2 can be tried.
     */
    private long category(String name, long parent, int locked) {
        return row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, name,
                CategoryDB.KEY_PARENTCATEGORY, parent, CategoryDB.KEY_CATEGORYTYPEID, 1,
                CategoryDB.KEY_ISLOCKED, locked, CategoryDB.KEY_LEVEL, 2);
    }

    private Cursor query(Uri uri, String selection, String... args) {
        // Asks for all columns and no sort order; a call with no args passes null rather than an
        // empty array.
        return resolver.query(uri, null, selection, args.length == 0 ? null : args, null);
    }

    @Test
    public void manifestRegistersProviderAndItOpensTheFiveTables() {
        // Acquiring a client by URI resolves the authority through the manifest, so this fails if
        // the provider is not registered.
        ContentProviderClient client = resolver.acquireContentProviderClient(
                DataProvider.CONTENT_URI_CATEGORY);
        // getLocalContentProvider gives the in-process provider object, which must be a
        // DataProvider.
        assertTrue(client.getLocalContentProvider() instanceof DataProvider);
        client.close();

        Uri[] uris = {DataProvider.CONTENT_URI_CATEGORY, DataProvider.CONTENT_URI_DATA,
                DataProvider.CONTENT_URI_DATAPART, DataProvider.CONTENT_URI_QUESTIONS,
                DataProvider.CONTENT_URI_RESULTS};
        // Expected column count per URI: the columns in DatabaseHelper.onCreate plus the row id,
        // for categories 6, data 4, dataparts 6, questions 12 and results 5.
        int[] columns = {6, 4, 6, 12, 5};
        for (int i = 0; i < uris.length; i++) {
            try (Cursor c = query(uris[i], null)) {
                // The URI is the failure message, so a mismatch names the table.
                assertEquals(uris[i].toString(), columns[i], c.getColumnCount());
                assertEquals(0, c.getCount());
            }
        }
    }

    @Test
    public void categoriesAreLockedOnlyWhereStoredValueIsOne() {
        // Stored values 1, 0 and 2: only 1 must map to locked, so 2 counts as unlocked.
        long locked = category("Locked", 0, 1);
        category("Open", 0, 0);
        category("Two", 0, 2);

        try (Cursor c = query(DataProvider.CONTENT_URI_CATEGORY, null)) {
            List<Category> list = CategoryDB.listFromCursor(c);
            assertEquals(3, list.size());
            // Relies on rows coming back in insertion order, so index 0 is "Locked".
            assertEquals(locked, list.get(0).getId());
            assertEquals("Locked", list.get(0).getCategoryName());
            assertTrue(list.get(0).isLocked());
            assertFalse(list.get(1).isLocked());
            assertFalse(list.get(2).isLocked());
        }
        // The "/#" form reads the whole table too.
        try (Cursor c = query(ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, 2), null)) {
            // The appended id 2 does not filter anything: all three rows come back.
            assertEquals(3, c.getCount());
            // fromCursor maps the row at the cursor's current position, here the third one.
            c.moveToLast();
            assertEquals("Two", CategoryDB.fromCursor(c).getCategoryName());
        }
    }

    @Test
    public void subcategoriesAreSelectedByParent() {
        long parent = category("Parent", 0, 0);
        category("Child A", parent, 0);
        category("Child B", parent, 1);

        // The parent filter comes from the selection, so the parent row itself (parent 0) is left
        // out and two children remain.
        try (Cursor c = query(DataProvider.CONTENT_URI_SUBCATEGORY,
                CategoryDB.KEY_PARENTCATEGORY + "=?", String.valueOf(parent))) {
            List<Category> list = CategoryDB.listFromCursor(c);
            assertEquals(2, list.size());
            assertEquals("Child A", list.get(0).getCategoryName());
            assertEquals(parent, list.get(1).getParentCategoryId());
            assertTrue(list.get(1).isLocked());
        }
    }

    @Test
    public void dataItemsAreReadByCategory() {
        row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 7, DataDB.KEY_TITLE, "First",
                DataDB.KEY_ISBOOKMARKED, 0);
        row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 8, DataDB.KEY_TITLE, "Other",
                DataDB.KEY_ISBOOKMARKED, 0);
        row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 7, DataDB.KEY_TITLE, "Second",
                DataDB.KEY_ISBOOKMARKED, 1);

        // Category 7 matches the first and third rows, so the cursor holds "First" then "Second";
        // "Other" (category 8) is filtered out.
        try (Cursor c = query(DataProvider.CONTENT_URI_DATA, DataDB.KEY_CATEGORYID + "=?", "7")) {
            assertEquals(2, c.getCount());
            // The indexed overload reads row 1 ("Second"). oneFromCursor then reads row 0. The
            // plain fromCursor still reads "First", so the test expects the cursor to be on row 0
            // after oneFromCursor.
            Data second = DataDB.fromCursor(c, 1);
            assertEquals("Second", second.getTitle());
            assertTrue(second.isBookmarked());
            Data first = DataDB.oneFromCursor(c);
            assertEquals("First", first.getTitle());
            assertEquals(7, first.getCategoryId());
            assertFalse(first.isBookmarked());
            assertEquals("First", DataDB.fromCursor(c).getTitle());
        }
    }

    @Test
    public void dataPartsPassNullTextOnAsNull() {
        // Header is passed as null, so it is stored as SQL NULL, not as text.
        row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 3, DataPartDB.KEY_HEADER, null,
                DataPartDB.KEY_SUBHEADER, "Sub", DataPartDB.KEY_IMAGEFILE, "a.png",
                DataPartDB.KEY_CONTENT, "Body");
        // Belongs to data item 4 and is excluded by the dataid selection, leaving one part.
        row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 4, DataPartDB.KEY_HEADER, "Else");

        try (Cursor c = query(DataProvider.CONTENT_URI_DATAPART, DataPartDB.KEY_DATAID + "=?", "3")) {
            List<DataPart> parts = DataPartDB.ListFromromCursor(c);
            assertEquals(1, parts.size());
            DataPart part = parts.get(0);
            assertNull(part.getHeader());
            assertEquals("Sub", part.getSubheader());
            assertEquals("a.png", part.getImageFile());
            assertEquals("Body", part.getContent());
            // Puts the cursor on the only row before the single-row mapper reads it.
            c.moveToFirst();
            assertNull(DataPartDB.fromCursor(c).getHeader());
        }
    }

    @Test
    public void questionsAreNumberedByPlaceNotId() {
        // Explicit ids with gaps make position (0, 1, 2) differ from id (5, 9, 12); only id 9 is
        // bookmarked.
        for (long id : new long[]{5, 9, 12}) {
            row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_ROWID, id, QuestionDB.KEY_CATEGORYID, 1,
                    QuestionDB.KEY_QUESTION, "Q" + id, QuestionDB.KEY_ANSWER, "B",
                    QuestionDB.KEY_ISBOOKMARKED, id == 9 ? 1 : 0, QuestionDB.KEY_LEVEL, 3);
        }

        try (Cursor c = query(DataProvider.CONTENT_URI_QUESTIONS, QuestionDB.KEY_CATEGORYID + "=?", "1")) {
            List<Question> list = QuestionDB.ListFromCursor(c);
            assertEquals(3, list.size());
            for (int i = 0; i < 3; i++) {
                assertEquals(i, list.get(i).getPosition());
            }
            Question q = list.get(1);
            assertEquals(9, q.getId());
            assertEquals("Q9", q.getQuestion());
            assertEquals("B", q.getAnswer());
            // Option A was never inserted, so it reads back as null.
            assertNull(q.getOptionA());
            assertTrue(q.isBookmarked());
            assertNull(q.getSelectedAnswer());
            c.moveToLast();
            Question alone = QuestionDB.FromCursor(c);
            // A question mapped on its own gets position -1, even from the last row of a list.
            assertEquals(-1, alone.getPosition());
            assertEquals(12, alone.getId());
        }
    }

    @Test
    public void savedResultsAreListed() {
        ContentValues values = new ContentValues();
        values.put(ResultsDB.KEY_EXAM, "Mock exam");
        // A millisecond count above the int range, so this checks that dateTime is kept as a long.
        values.put(ResultsDB.KEY_DATETIME, 1765900000000L);
        values.put(ResultsDB.KEY_SCORE, 17);
        values.put(ResultsDB.KEY_MAXSCORE, 20);
        // Written through the provider, unlike the rows of the other tables.
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values);

        try (Cursor c = query(DataProvider.CONTENT_URI_RESULTS, null)) {
            List<Result> list = ResultsDB.ListFromCursor(c);
            assertEquals(1, list.size());
            Result result = list.get(0);
            assertEquals("Mock exam", result.getExam());
            assertEquals(1765900000000L, result.getDateTime());
            assertEquals(17, result.getScore());
            assertEquals(20, result.getMaxScore());
            c.moveToFirst();
            assertEquals(17, ResultsDB.FromCursor(c).getScore());
        }
    }

    /**
     * Counts onChange calls; with a null Handler a notification reaches onChange on the notifying
     * thread, so the count can be checked right after the call returns.
     */
    private static class Counter extends ContentObserver {
        int changes;

        Counter() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            changes++;
        }
    }

    /**
     * A one-column ContentValues for the updates and inserts below.
     */
    private ContentValues value(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    @Test
    public void lockingCategoryChangesOneRowAndTellsSubcategoryObservers() {
        long id = category("A", 0, 0);
        long other = category("B", 0, 0);
        Counter subcategories = new Counter();
        // false for notifyForDescendants: only notifications on exactly this URI are counted.
        resolver.registerContentObserver(DataProvider.CONTENT_URI_SUBCATEGORY, false, subcategories);

        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, id);
        // An update by the "/#" URI, with no selection, changes exactly one row.
        assertEquals(1, resolver.update(uri, value(CategoryDB.KEY_ISLOCKED, 1), null, null));

        // A change made through the category URI must be announced once on the subcategory URI.
        assertEquals(1, subcategories.changes);
        try (Cursor c = query(DataProvider.CONTENT_URI_CATEGORY, null)) {
            List<Category> list = CategoryDB.listFromCursor(c);
            assertTrue(list.get(0).isLocked());
            // The second category keeps its id and stays unlocked, so only the row in the URI
            // changed.
            assertEquals(other, list.get(1).getId());
            assertFalse(list.get(1).isLocked());
        }
    }

    @Test
    public void bookmarkingDataItemChangesItsRow() {
        // Seeded without a category id; the update below sets the flag on this row alone.
        long id = row(DataDB.DATABASE_TABLE, DataDB.KEY_TITLE, "T", DataDB.KEY_ISBOOKMARKED, 0);

        assertEquals(1, resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, id),
                value(DataDB.KEY_ISBOOKMARKED, 1), null, null));

        try (Cursor c = query(DataProvider.CONTENT_URI_DATA, null)) {
            assertTrue(DataDB.oneFromCursor(c).isBookmarked());
        }
    }

    @Test
    public void bookmarkingQuestionChangesItsRow() {
        long id = row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_QUESTION, "Q",
                QuestionDB.KEY_ISBOOKMARKED, 0);

        assertEquals(1, resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_QUESTIONS, id),
                value(QuestionDB.KEY_ISBOOKMARKED, 1), null, null));

        try (Cursor c = query(DataProvider.CONTENT_URI_QUESTIONS, null)) {
            assertTrue(QuestionDB.ListFromCursor(c).get(0).isBookmarked());
        }
    }

    @Test
    public void cursorIsToldOfInsertOnItsUri() {
        try (Cursor c = query(DataProvider.CONTENT_URI_RESULTS, null)) {
            Counter counter = new Counter();
            // Observer on the cursor, not the resolver: it counts only if the cursor was set to
            // watch the results URI.
            c.registerContentObserver(counter);

            // Inserts a result row that holds only a score.
            resolver.insert(DataProvider.CONTENT_URI_RESULTS, value(ResultsDB.KEY_SCORE, 3));

            assertEquals(1, counter.changes);
        }
    }

    @Test
    public void errorPathsThrowOrWriteNothing() {
        // The provider's authority with a path it does not match.
        Uri unknown = Uri.parse("content://com.qualera.dgrfs.ContentProviders.DataProvider/nothing");
        assertThrows(IllegalArgumentException.class, () -> query(unknown, null));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(unknown, value(CategoryDB.KEY_LEVEL, 1), null, null));
        // Data and questions take no "/#" form for queries, unlike categories.
        assertThrows(IllegalArgumentException.class,
                () -> query(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 1), null));
        assertThrows(IllegalArgumentException.class,
                () -> query(ContentUris.withAppendedId(DataProvider.CONTENT_URI_QUESTIONS, 1), null));

        long id = category("A", 0, 0);
        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, id);
        // An id URI combined with a selection updates nothing: 0 rows, and the flag stays 0.
        assertEquals(0, resolver.update(uri, value(CategoryDB.KEY_ISLOCKED, 1),
                CategoryDB.KEY_ROWID + "=?", new String[]{String.valueOf(id)}));
        // An insert on the categories URI adds no row: the list below still holds one unlocked
        // category.
        resolver.insert(DataProvider.CONTENT_URI_CATEGORY, value(CategoryDB.KEY_ISLOCKED, 1));

        try (Cursor c = query(DataProvider.CONTENT_URI_CATEGORY, null)) {
            List<Category> list = CategoryDB.listFromCursor(c);
            assertEquals(1, list.size());
            assertFalse(list.get(0).isLocked());
        }
    }
}
