/*
 * Names the three story tables and their shared columns for the database helper. The _ID column
 * comes from BaseColumns.
 */
package com.melvetor.novelfifteen;

import android.provider.BaseColumns;

public final class TableCulomns {
    /**
     * The private constructor keeps the outer class from being created, so it serves only as a
     * namespace.
     */
    private TableCulomns() {

    }
    public static class TableCulumns implements BaseColumns{
        public static final String TABLE_NAME1="story_content1";
        public static final String TABLE_NAME2="story_content2";
        public static final String TABLE_NAME3="story_content3";
        public static final String TITLE_COLUMN = "title";
        public static final String CONTENT_COLUMN = "content";
        public static final String IS_FAVORITE_COLUMN = "is_favorite";

    }
}
