// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): entry points of the query language.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /**
     * SELECT COUNT(*), or COUNT of the given columns.
     */
    public static Select selectCountOf(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        if (properties != null) {
            for (IProperty property : properties) {
                if (columns.length() > 0) {
                    columns.append(',');
                }
                columns.append(property.getNameAlias().getQuery());
            }
        }
        return new Select("SELECT COUNT(" + (columns.length() == 0 ? "*" : columns) + ")", true);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table, false);
    }
}
