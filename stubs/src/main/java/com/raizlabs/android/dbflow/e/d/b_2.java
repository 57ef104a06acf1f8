// Stand-in for DBFlow's ModelSaver (com.raizlabs.android.dbflow, not served; the name is the one the app's
// generated adapters use): saves a model with its adapter's statements.
package com.raizlabs.android.dbflow.e.d;

import com.raizlabs.android.dbflow.g.a.g;
import com.raizlabs.android.dbflow.g.a.i;
import com.raizlabs.android.dbflow.g.f_2;

public class b_2<T> {
    private f_2<T> adapter;

    public void setModelAdapter(f_2<T> adapter) {
        this.adapter = adapter;
    }

    public f_2<T> getModelAdapter() {
        return adapter;
    }

    /** Updates the row when it exists, else inserts one. */
    public boolean save(T model, i database) {
        boolean exists = adapter.a(model, database);
        if (exists) {
            exists = update(model, database);
        }
        if (!exists) {
            exists = insert(model, database) > -1;
        }
        return exists;
    }

    public boolean update(T model, i database) {
        g statement = database.compileStatement(adapter.g());
        try {
            adapter.b(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** Inserts with the model's id; returns the row id (-1 on failure). */
    public long insert(T model, i database) {
        g statement = database.compileStatement(adapter.f());
        try {
            adapter.a(statement, model);
            return inserted(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    protected long inserted(T model, long id) {
        if (id > -1) {
            adapter.a(model, (Number) id);
        }
        return id;
    }
}
