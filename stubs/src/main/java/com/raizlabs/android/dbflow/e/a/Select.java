// Stand-in for DBFlow's Select (com.raizlabs.android.dbflow, not served).
package com.raizlabs.android.dbflow.e.a;

public class Select {
    private final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    /** from(table) */
    public <T> From<T> a(Class<T> table) {
        return new From<>(count ? From.COUNT : From.SELECT, table);
    }
}
