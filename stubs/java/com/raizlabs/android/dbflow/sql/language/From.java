// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): the table that a SELECT or DELETE works on.
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {

    final String head;
    final Class<T> table;
    final boolean count;

    From(String head, Class<T> table, boolean count) {
        this.head = head;
        this.table = table;
        this.count = count;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }
}
