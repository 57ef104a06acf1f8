// Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow, not served; the name is the one the app's
// generated adapters use).
package com.raizlabs.android.dbflow.e.a.a;

public interface a_2 {
    String getColumnName();
}
