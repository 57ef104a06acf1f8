// Stand-in for DBFlow's Where (com.raizlabs.android.dbflow, not served): builds the statement with ? places
// and runs it with the values bound.
package com.raizlabs.android.dbflow.e.a;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.g.a.i;
import com.raizlabs.android.dbflow.g.a.j;
import com.raizlabs.android.dbflow.g.f_2;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final n group = n.h();
    private int count;

    Where(From<T> from) {
        this.from = from;
    }

    /** and(condition) */
    public Where<T> a(o condition) {
        group.a(condition);
        count++;
        return this;
    }

    /** querySingle() */
    public T c() {
        f_2<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM " + adapter.b() + where(args) + " LIMIT 1";
        try (Cursor cursor = database().rawQuery(sql, strings(args))) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.i();
            adapter.a(new j(cursor), model);
            return model;
        }
    }

    /** hasData(database) */
    public boolean c(i database) {
        f_2<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM " + adapter.b() + where(args);
        try (Cursor cursor = database.rawQuery(sql, strings(args))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    /** execute(): runs the delete. */
    public void f() {
        // f() always deletes, even when the chain began with select(); in DBFlow only a chain
        // begun with delete() removes rows.
        f_2<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        database().execSQL("DELETE FROM " + adapter.b() + where(args), args.toArray());
    }

    private i database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private String where(List<Object> args) {
        if (count == 0) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        group.appendConditionSql(sql, args);
        return sql.toString();
    }

    private static String[] strings(List<Object> args) {
        String[] values = new String[args.size()];
        for (int k = 0; k < values.length; k++) {
            values[k] = String.valueOf(args.get(k));
        }
        return values;
    }
}
