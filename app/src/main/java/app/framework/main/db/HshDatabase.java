/*
 * Subclass of b_2 that passes its constructor arguments to the superclass and overrides a() to
 * return a fixed string.
 */
package app.framework.main.db;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.f.b_2;
import com.raizlabs.android.dbflow.g.a.f_2;

public class HshDatabase extends b_2 {

    public HshDatabase(c_2 databaseDefinition, f_2 handler) {
        super(databaseDefinition, handler);
    }

    @Override
    protected String a() {
        return "DB_SECRET_PLACEHOLDER";
    }
}
