// Stand-in for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow, not served; the name is the one
// the app's generated adapters use): a model without an id yet is inserted without it, and gets
// the id SQLite gives the row.
package com.raizlabs.android.dbflow.e.d;

import com.raizlabs.android.dbflow.g.a.g;
import com.raizlabs.android.dbflow.g.a.i;

public class a_2<T> extends b_2<T> {
    @Override
    public long insert(T model, i database) {
        Number id = getModelAdapter().a(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, database);
        }
        g statement = database.compileStatement(getModelAdapter().e());
        try {
            getModelAdapter().a(statement, model, 0);
            return inserted(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }
}
