// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a part of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /**
     * Appends this condition's SQL to the query, with "?" for each value, and adds the values to
     * args in order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
