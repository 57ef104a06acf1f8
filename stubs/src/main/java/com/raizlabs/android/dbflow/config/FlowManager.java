// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow, not served): holds the configured database
// and the model adapters. There is no generated database holder here: the adapter of a model
// class is the class named <model class>Adapter beside it (as the app's adapters are named), made
// on first use, which also creates its table if missing.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.g.f_2;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static FlowConfig config;
    private static c_2 database;
    private static final Map<Class<?>, f_2<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        adapters.clear();
        database = null;
        if (!flowConfig.databaseConfigs.isEmpty()) {
            database = new c_2(flowConfig.databaseConfigs.get(0));
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(...) was not called.");
        }
        return config.context;
    }

    public static synchronized c_2 getDatabaseForTable(Class<?> table) {
        if (database == null) {
            throw new IllegalStateException("No database is configured for " + table.getName());
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> f_2<T> getModelAdapter(Class<T> modelClass) {
        f_2<T> adapter = (f_2<T>) adapters.get(modelClass);
        if (adapter == null) {
            c_2 definition = getDatabaseForTable(modelClass);
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "Adapter", true, modelClass.getClassLoader());
                adapter = (f_2<T>) adapterClass.getConstructor(c_2.class).newInstance(definition);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No model adapter for " + modelClass.getName(), e);
            }
            definition.getWritableDatabase().execSQL(adapter.h());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
