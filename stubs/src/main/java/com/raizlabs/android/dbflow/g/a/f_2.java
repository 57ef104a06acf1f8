// Stand-in for DBFlow's DatabaseHelperListener (com.raizlabs.android.dbflow, not served; the name is the one
// the app's open helper uses).
package com.raizlabs.android.dbflow.g.a;

public interface f_2 {
    void onOpen(i database);

    void onCreate(i database);

    void onUpgrade(i database, int oldVersion, int newVersion);
}
