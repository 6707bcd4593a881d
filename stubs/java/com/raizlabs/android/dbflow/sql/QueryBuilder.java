// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): SQL name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a name in backticks unless it already is, or is "*".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*") || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
