/*
 * DBFlow adapter for the Jsonitem table, whose columns are cacheid (the primary key), jsoninfo and
 * mPartType. Writes bind the three fields in column order into statements or ContentValues, and
 * reads copy them back from a cursor by column name. exists and getPrimaryConditionClause match
 * rows on cacheid alone. getProperty turns a column name into one of the static properties, which
 * the static block also collects into ALL_COLUMN_PROPERTIES.
 */
package com.ralletor.model.entitys;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Jsonitem_Table extends ModelAdapter<Jsonitem> {
    public static final Property<String> cacheid = new Property(Jsonitem.class, "cacheid");
    public static final Property<String> jsoninfo = new Property(Jsonitem.class, "jsoninfo");
    public static final Property<String> mPartType = new Property(Jsonitem.class, "mPartType");
    /**
     * Filled in the static block at the end of the class, which runs after the three property
     * fields above are initialized, so the array never holds nulls.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public Jsonitem_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<Jsonitem> getModelClass() {
        return Jsonitem.class;
    }

    public final String getTableName() {
        return "`Jsonitem`";
    }

    public final String getCreationQuery() {
        // mPartType is NOT NULL, so inserting an item whose mPartType is null fails the
        // constraint. cacheid alone forms the primary key.
        return "CREATE TABLE IF NOT EXISTS `Jsonitem`(`cacheid` TEXT,`jsoninfo` TEXT,`mPartType` TEXT NOT NULL, PRIMARY KEY(`cacheid`));";
    }

    /**
     * Binds positions start + 1 to start + 3 in the order cacheid, jsoninfo, mPartType, matching
     * the column list of the insert query. Null fields are bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Jsonitem jsonitem, int start) {
        if (jsonitem.cacheid != null) {
            databaseStatement.bindString(1 + start, jsonitem.cacheid);
        } else {
            databaseStatement.bindNull(1 + start);
        }

        if (jsonitem.jsoninfo != null) {
            databaseStatement.bindString(2 + start, jsonitem.jsoninfo);
        } else {
            databaseStatement.bindNull(2 + start);
        }

        if (jsonitem.mPartType != null) {
            databaseStatement.bindString(3 + start, jsonitem.mPartType);
        } else {
            databaseStatement.bindNull(3 + start);
        }

    }

    public final void bindToContentValues(ContentValues contentValues, Jsonitem jsonitem) {
        this.bindToInsertValues(contentValues, jsonitem);
    }

    /**
     * Keys are the unquoted column names, and a null field is stored as a null value.
     */
    public final void bindToInsertValues(ContentValues contentValues, Jsonitem jsonitem) {
        contentValues.put("cacheid", jsonitem.cacheid != null ? jsonitem.cacheid : null);
        contentValues.put("jsoninfo", jsonitem.jsoninfo != null ? jsonitem.jsoninfo : null);
        contentValues.put("mPartType", jsonitem.mPartType != null ? jsonitem.mPartType : null);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, Jsonitem jsonitem) {
        this.bindToInsertStatement(databaseStatement, jsonitem, 0);
    }

    /**
     * Each column is looked up by name, so the cursor's column order doesn't matter. A missing
     * (-1) or NULL column sets its field to null.
     */
    public final void loadFromCursor(Cursor cursor, Jsonitem jsonitem) {
        int index = cursor.getColumnIndex("cacheid");
        if (index != -1 && !cursor.isNull(index)) {
            jsonitem.cacheid = cursor.getString(index);
        } else {
            jsonitem.cacheid = null;
        }

        index = cursor.getColumnIndex("jsoninfo");
        if (index != -1 && !cursor.isNull(index)) {
            jsonitem.jsoninfo = cursor.getString(index);
        } else {
            jsonitem.jsoninfo = null;
        }

        index = cursor.getColumnIndex("mPartType");
        if (index != -1 && !cursor.isNull(index)) {
            jsonitem.mPartType = cursor.getString(index);
        } else {
            jsonitem.mPartType = null;
        }
    }

    /**
     * Counts Jsonitem rows matching the cacheid clause; jsoninfo and mPartType play no part.
     */
    public final boolean exists(Jsonitem jsonitem, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(Jsonitem.class).where(this.getPrimaryConditionClause(jsonitem)).hasData(databaseWrapper);
    }

    public final ConditionGroup getPrimaryConditionClause(Jsonitem jsonitem) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(cacheid.eq(jsonitem.cacheid));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Jsonitem`(`cacheid`,`jsoninfo`,`mPartType`) VALUES (?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Jsonitem`(`cacheid`,`jsoninfo`,`mPartType`) VALUES (?,?,?)";
    }

    /**
     * Maps a column name, quoted or not, to its property. The hash switch picks a candidate, and
     * equals confirms it and sets columnId to 0, 1 or 2 in column order. An unmatched name keeps
     * -1 and throws IllegalArgumentException.
     */
    public final BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int columnId = -1;

        switch (quotedName.hashCode()) {
            case -468855130:
                if (quotedName.equals("`mPartType`")) {
                    columnId = 2;
                }
                break;
            case 1535869226:
                if (quotedName.equals("`jsoninfo`")) {
                    columnId = 1;
                }
                break;
            case 2144550979:
                if (quotedName.equals("`cacheid`")) {
                    columnId = 0;
                }
        }

        switch (columnId) {
            case 0:
                return cacheid;
            case 1:
                return jsoninfo;
            case 2:
                return mPartType;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Jsonitem newInstance() {
        return new Jsonitem();
    }

    static {
        // The order follows the table's column order: cacheid, jsoninfo, mPartType.
        ALL_COLUMN_PROPERTIES = new IProperty[]{cacheid, jsoninfo, mPartType};
    }
}
