// Stand-in for DBFlow's OperatorGroup (com.raizlabs.android.dbflow, not served; the name is the one the app's
// generated adapters use): conditions joined with AND.
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;

public class n implements o {
    private final List<o> conditions = new ArrayList<>();

    /** clause() */
    public static n h() {
        return new n();
    }

    /** and() */
    public n a(o condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionSql(StringBuilder sql, List<Object> args) {
        sql.append('(');
        for (int k = 0; k < conditions.size(); k++) {
            if (k > 0) {
                sql.append(" AND ");
            }
            conditions.get(k).appendConditionSql(sql, args);
        }
        sql.append(')');
    }
}
