// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a column compared with a value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {

    private final NameAlias column;
    private final String operation;
    private final Object value;

    public Condition(NameAlias column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    public Object value() {
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column.getQuery());
        if (value == null) {
            // SQL NULL never equals anything: a null value matches NULL columns.
            query.append("=".equals(operation) ? " IS NULL" : " IS NOT NULL");
        } else {
            query.append(operation).append('?');
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
    }
}
