// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a column (or table.column) name in a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /**
     * Joins the names with "." (e.g. a table and its column); null and empty parts are skipped.
     */
    public static NameAlias joinNames(String... names) {
        StringBuilder joined = new StringBuilder();
        if (names != null) {
            for (String part : names) {
                if (part == null || part.length() == 0) {
                    continue;
                }
                if (joined.length() > 0) {
                    joined.append('.');
                }
                joined.append(part);
            }
        }
        return new NameAlias(joined.toString());
    }

    public String name() {
        return name;
    }

    public boolean isEmpty() {
        return name == null || name.length() == 0;
    }

    /**
     * The name as SQL, each dotted part quoted: table.col gives `table`.`col`.
     */
    public String getQuery() {
        if (isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        String[] parts = name.startsWith("`") ? new String[]{name} : name.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                query.append('.');
            }
            query.append(QueryBuilder.quoteIfNeeded(parts[i]));
        }
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
