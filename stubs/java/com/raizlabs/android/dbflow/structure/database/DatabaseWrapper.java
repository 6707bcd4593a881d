// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): the database that queries run on.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Has no transaction methods, unlike DBFlow's DatabaseWrapper.
 */
public interface DatabaseWrapper {

    void execSQL(String query);

    Cursor rawQuery(String query, String[] selectionArgs);

    DatabaseStatement compileStatement(String rawQuery);

    long updateWithOnConflict(String tableName, ContentValues contentValues, String where,
                              String[] whereArgs, int conflictAlgorithm);

    int delete(String tableName, String whereClause, String[] whereArgs);
}
