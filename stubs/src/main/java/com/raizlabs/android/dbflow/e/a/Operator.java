// Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow, not served): column, operation and value; the
// value goes as a bound argument, null as IS [NOT] NULL.
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

public class Operator implements o {
    private final String column;
    private final boolean equal;
    private final Object value;

    public Operator(String column, boolean equal, Object value) {
        this.column = column;
        this.equal = equal;
        this.value = value;
    }

    @Override
    public void appendConditionSql(StringBuilder sql, List<Object> args) {
        sql.append('`').append(column).append('`');
        if (value == null) {
            sql.append(equal ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append(equal ? "=?" : "!=?");
            args.add(value);
        }
    }
}
