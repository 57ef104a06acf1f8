// Stand-in for DBFlow's SQLite query entry (com.raizlabs.android.dbflow, not served; the name is the one the
// app uses).
package com.raizlabs.android.dbflow.e.a;

public final class p {
    private p() {
    }

    /** select() */
    public static Select a() {
        return new Select(false);
    }

    /** selectCountOf() */
    public static Select b() {
        return new Select(true);
    }

    /** delete(table) */
    public static <T> From<T> a(Class<T> table) {
        return new From<>(From.DELETE, table);
    }
}
