// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): the WHERE, GROUP BY, ORDER BY, LIMIT and
// OFFSET of a query, and its execution against the table's database. Values go in as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private final List<String> groupBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from, SQLCondition... conditions) {
        this.from = from;
        if (conditions != null) {
            for (SQLCondition condition : conditions) {
                this.conditions.and(condition);
            }
        }
    }

    public Where<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> orderBy(NameAlias column, boolean ascending) {
        if (column != null && !column.isEmpty()) {
            orderBy.add(column.getQuery() + (ascending ? " ASC" : " DESC"));
        }
        return this;
    }

    public Where<T> groupBy(NameAlias... columns) {
        if (columns != null) {
            for (NameAlias column : columns) {
                if (column != null && !column.isEmpty()) {
                    groupBy.add(column.getQuery());
                }
            }
        }
        return this;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private String whereClause(List<String> args) {
        if (conditions.isEmpty()) {
            return null;
        }
        StringBuilder where = new StringBuilder();
        conditions.appendConditionToQuery(where, args);
        return where.toString();
    }

    private String selectQuery(List<String> args, int limit) {
        StringBuilder query = new StringBuilder(from.head).append(" FROM ").append(adapter().getTableName());
        String where = whereClause(args);
        if (where != null) {
            query.append(" WHERE ").append(where);
        }
        if (!groupBy.isEmpty()) {
            query.append(" GROUP BY ").append(join(groupBy));
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(join(orderBy));
        }
        if (limit >= 0 || offset >= 0) {
            query.append(" LIMIT ").append(limit >= 0 ? limit : -1);
            if (offset >= 0) {
                query.append(" OFFSET ").append(offset);
            }
        }
        return query.toString();
    }

    private static String join(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(part);
        }
        return joined.toString();
    }

    private Cursor select(DatabaseWrapper wrapper, int limit) {
        List<String> args = new ArrayList<>();
        String query = selectQuery(args, limit);
        // The values reach SQLite as bind arguments, whereas DBFlow 3 writes them, escaped, into
        // the SQL text itself.
        return wrapper.rawQuery(query, args.toArray(new String[0]));
    }

    /**
     * Runs the statement: a DELETE removes the matching rows and gives null; a SELECT gives its
     * cursor, which the caller closes.
     */
    public Cursor query() {
        if ("DELETE".equals(from.head)) {
            List<String> args = new ArrayList<>();
            String where = whereClause(args);
            database().delete(adapter().getTableName(), where, args.toArray(new String[0]));
            return null;
        }
        return select(database(), limit);
    }

    public List<T> queryList() {
        List<T> result = new ArrayList<>();
        ModelAdapter<T> adapter = adapter();
        Cursor cursor = select(database(), limit);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public T querySingle() {
        ModelAdapter<T> adapter = adapter();
        Cursor cursor = select(database(), 1);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * True when the query finds a row (for a count, a count above zero).
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        Cursor cursor = select(wrapper, limit);
        try {
            if (from.count) {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            }
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
