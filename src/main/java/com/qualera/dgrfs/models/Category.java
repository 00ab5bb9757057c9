/*
 * Immutable holder for one category row: the constructor sets every field once and the getters
 * only read them. parentCategoryId points at another category's id, and the test uses 0 for
 * top-level categories.
 */
package com.qualera.dgrfs.models;

/**
 * One row of the categories table, as CategoryDB maps it.
 */
public class Category {
    private final long id;
    private final String categoryName;
    private final long parentCategoryId;
    private final long categoryTypeId;
    /**
     * Already a boolean here; the test expects true only where the stored column holds 1.
     */
    private final boolean locked;
    private final int level;

    public Category(long id, String categoryName, long parentCategoryId, long categoryTypeId,
                    boolean locked, int level) {
        this.id = id;
        this.categoryName = categoryName;
        this.parentCategoryId = parentCategoryId;
        this.categoryTypeId = categoryTypeId;
        this.locked = locked;
        this.level = level;
    }

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public long getCategoryTypeId() {
        return categoryTypeId;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getLevel() {
        return level;
    }
}
