// Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow, not served; the name is the one the app's
// generated adapters use): a condition written as SQL with ? places and its values.
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

public interface o {
    void appendConditionSql(StringBuilder sql, List<Object> args);
}
