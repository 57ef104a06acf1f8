// Stand-in for DBFlow's ModelAdapter (com.raizlabs.android.dbflow, not served; the name and the members are the
// ones the app's generated adapters implement): the table of a model class, its statements, and
// how a model is bound to them and read from a cursor.
package com.raizlabs.android.dbflow.g;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.d.b_2;
import com.raizlabs.android.dbflow.g.a.g;
import com.raizlabs.android.dbflow.g.a.i;
import com.raizlabs.android.dbflow.g.a.j;

public abstract class f_2<T> {
    private final c_2 databaseDefinition;
    private b_2<T> saver;

    public f_2(c_2 databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    /** The model class. */
    public abstract Class<T> a();

    /** The quoted table name. */
    public abstract String b();

    /** A new saver of single models. */
    public abstract b_2<T> d();

    /** INSERT without the auto-increment id. */
    public abstract String e();

    /** INSERT with every column. */
    public abstract String f();

    /** UPDATE of every column, WHERE the primary key. */
    public abstract String g();

    /** CREATE TABLE IF NOT EXISTS. */
    public abstract String h();

    /** A new model. */
    public abstract T i();

    /** Binds every column to f(). */
    public abstract void a(g statement, T model);

    /** Binds the columns but the id, from start + 1, to e(). */
    public abstract void a(g statement, T model, int start);

    /** Binds g(). */
    public abstract void b(g statement, T model);

    /** Whether the model's row exists. */
    public abstract boolean a(T model, i database);

    /** The condition on the model's primary key. */
    public abstract n b(T model);

    /** Reads the model from the cursor's current row. */
    public abstract void a(j cursor, T model);

    /** The auto-increment id. */
    public abstract Number a(T model);

    /** Sets the auto-increment id. */
    public abstract void a(T model, Number id);

    private synchronized b_2<T> saver() {
        if (saver == null) {
            saver = d();
            saver.setModelAdapter(this);
        }
        return saver;
    }

    public boolean save(T model) {
        return saver().save(model, databaseDefinition.getWritableDatabase());
    }

    public boolean update(T model) {
        return saver().update(model, databaseDefinition.getWritableDatabase());
    }
}
