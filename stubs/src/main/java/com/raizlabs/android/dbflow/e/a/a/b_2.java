// Stand-in for DBFlow's Property (com.raizlabs.android.dbflow, not served; the name is the one the app's
// generated adapters use): a column of a table, from which conditions are made.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.Operator;

public class b_2<T> implements a_2 {
    private final String columnName;

    public b_2(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    /** eq(value) */
    public Operator a(T value) {
        return new Operator(columnName, true, value);
    }

    /** notEq(value) */
    public Operator b(T value) {
        return new Operator(columnName, false, value);
    }
}
