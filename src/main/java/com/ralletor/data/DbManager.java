package com.ralletor.data;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Reads and clears the single-row tables that the app keeps through DBFlow, such as the login
 * profile.
 */
public class DbManager {

    private static DbManager instance;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * The first stored row of the model's table, or null when the table is empty.
     */
    public <T> T query(Class<T> cls) {
        return new Select().from(cls).where().querySingle();
    }

    /**
     * Removes every row of the model's table.
     */
    public <T> void delete(Class<T> cls) {
        SQLite.delete(cls).where().query();
    }
}
