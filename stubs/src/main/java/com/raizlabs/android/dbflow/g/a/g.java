// Stand-in for DBFlow's DatabaseStatement (com.raizlabs.android.dbflow, not served; the name is the one the
// app's generated adapters use): a compiled SQLite statement whose ? places the adapters fill.
package com.raizlabs.android.dbflow.g.a;

import android.database.sqlite.SQLiteStatement;

public class g {
    private final SQLiteStatement statement;

    g(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindNumberOrNull */
    public void a(int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, value.doubleValue());
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /** bindStringOrNull */
    public void b(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
