// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a compiled statement that the *_Table
// adapters bind model values to.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindNull(int index);

    long executeInsert();

    void close();
}
