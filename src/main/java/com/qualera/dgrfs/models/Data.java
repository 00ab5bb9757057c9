/*
 * Immutable holder for one item in a category: categoryId refers to a Category's id, and
 * bookmarked is the stored flag as a boolean.
 */
package com.qualera.dgrfs.models;

/**
 * One row of the data table, as DataDB maps it.
 */
public class Data {
    private final long id;
    private final long categoryId;
    private final String title;
    private final boolean bookmarked;

    public Data(long id, long categoryId, String title, boolean bookmarked) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.bookmarked = bookmarked;
    }

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
