// Stand-in for DBFlow's FlowCursor (com.raizlabs.android.dbflow, not served; the name is the one the app's
// generated adapters use): reads a column by name, with a default when it is missing or null.
package com.raizlabs.android.dbflow.g.a;

import android.database.Cursor;

public class j {
    private final Cursor cursor;

    public j(Cursor cursor) {
        this.cursor = cursor;
    }

    private int index(String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? index : -1;
    }

    /** getStringOrDefault */
    public String a(String column) {
        int index = index(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** getIntOrDefault */
    public int b(String column) {
        int index = index(column);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    /** getLongOrDefault */
    public long c(String column) {
        int index = index(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    /** getIntOrDefault with a default */
    public Integer a(String column, Integer defaultValue) {
        int index = index(column);
        return index < 0 ? defaultValue : Integer.valueOf(cursor.getInt(index));
    }
}
