// Stand-in for DBFlow's SQLCipher open helper (com.raizlabs.android.dbflow, not served; the name is the one the
// app's helper extends). SQLCipher's native library does not run here, so the database is plain
// SQLite: the secret that a() gives is not applied.
package com.raizlabs.android.dbflow.f;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.g.a.OpenHelper;
import com.raizlabs.android.dbflow.g.a.f_2;
import com.raizlabs.android.dbflow.g.a.i;

public abstract class b_2 extends SQLiteOpenHelper implements OpenHelper {
    private final f_2 listener;

    public b_2(c_2 databaseDefinition, f_2 listener) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), null,
                databaseDefinition.getDatabaseVersion());
        this.listener = listener;
    }

    /** The cipher secret. */
    protected abstract String a();

    @Override
    public i getDatabase() {
        return new i(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (listener != null) {
            listener.onCreate(new i(db));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (listener != null) {
            listener.onUpgrade(new i(db), oldVersion, newVersion);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (listener != null) {
            listener.onOpen(new i(db));
        }
    }
}
