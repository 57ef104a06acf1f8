// Stand-in for DBFlow's From (com.raizlabs.android.dbflow, not served).
package com.raizlabs.android.dbflow.e.a;

/**
 * Unlike DBFlow's From, this stub offers no joins or aliases.
 */
public class From<T> {
    static final int SELECT = 0;
    static final int COUNT = 1;
    static final int DELETE = 2;

    final int kind;
    final Class<T> table;

    From(int kind, Class<T> table) {
        this.kind = kind;
        this.table = table;
    }

    /** where(conditions) */
    public Where<T> a(o... conditions) {
        Where<T> where = new Where<>(this);
        for (o condition : conditions) {
            where.a(condition);
        }
        return where;
    }
}
