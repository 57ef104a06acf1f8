// Stand-in for DBFlow's DatabaseDefinition (com.raizlabs.android.dbflow, not served; the name is the one the
// app's generated adapters use): one SQLite database, <database class name>.db, opened by the
// configured helper (a plain SQLiteOpenHelper when none is configured).
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.g.a.OpenHelper;
import com.raizlabs.android.dbflow.g.a.i;

public class c_2 {
    private final String databaseName;
    private final OpenHelper openHelper;

    c_2(final DatabaseConfig config) {
        databaseName = config.databaseClass.getSimpleName();
        if (config.openHelperCreator != null) {
            openHelper = config.openHelperCreator.createHelper(this, null);
        } else {
            final SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseFileName(), null,
                    getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            openHelper = new OpenHelper() {
                @Override
                public i getDatabase() {
                    return new i(helper.getWritableDatabase());
                }
            };
        }
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return 1;
    }

    public i getWritableDatabase() {
        return openHelper.getDatabase();
    }
}
