// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): SELECT of all columns (or a count).
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    private final String head;
    private final boolean count;

    public Select() {
        this("SELECT *", false);
    }

    Select(String head, boolean count) {
        this.head = head;
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(head, table, count);
    }
}
