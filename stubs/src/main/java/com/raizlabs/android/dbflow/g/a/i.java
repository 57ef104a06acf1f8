// Stand-in for DBFlow's DatabaseWrapper (com.raizlabs.android.dbflow, not served; the name is the one the
// app's generated adapters use): an open SQLite database.
package com.raizlabs.android.dbflow.g.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class i {
    private final SQLiteDatabase database;

    public i(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public g compileStatement(String sql) {
        return new g(database.compileStatement(sql));
    }
}
