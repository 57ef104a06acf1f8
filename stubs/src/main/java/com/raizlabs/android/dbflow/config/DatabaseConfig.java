// Stand-in for DBFlow's DatabaseConfig (com.raizlabs.android.dbflow, not served): a database, named after its
// class, and what opens it.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.g.a.OpenHelper;
import com.raizlabs.android.dbflow.g.a.f_2;

public final class DatabaseConfig {
    public interface OpenHelperCreator {
        OpenHelper createHelper(c_2 databaseDefinition, f_2 helperListener);
    }

    final Class<?> databaseClass;
    final OpenHelperCreator openHelperCreator;

    private DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
        openHelperCreator = builder.openHelperCreator;
    }

    /**
     * Unlike DBFlow's builder, this stub offers only the open helper, with no name, extension or
     * in-memory option.
     */
    public static final class Builder {
        private final Class<?> databaseClass;
        private OpenHelperCreator openHelperCreator;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder openHelper(OpenHelperCreator creator) {
            openHelperCreator = creator;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
