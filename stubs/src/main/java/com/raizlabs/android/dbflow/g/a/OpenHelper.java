// Stand-in for DBFlow's OpenHelper (com.raizlabs.android.dbflow, not served): what opens a database.
package com.raizlabs.android.dbflow.g.a;

public interface OpenHelper {
    i getDatabase();
}
