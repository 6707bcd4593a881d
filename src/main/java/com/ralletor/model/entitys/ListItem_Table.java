/*
 * DBFlow adapter for the ListItem table, with cacheid as primary key and section as a nullable
 * text column. Since section is private, binding and loading go through getSection and setSection.
 * Everything else follows the same pattern: fields are bound in column order, read back by column
 * name, and rows are matched on cacheid.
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

public final class ListItem_Table extends ModelAdapter<ListItem> {
    public static final Property<String> cacheid = new Property(ListItem.class, "cacheid");
    public static final Property<String> section = new Property(ListItem.class, "section");
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public ListItem_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<ListItem> getModelClass() {
        return ListItem.class;
    }

    public final String getTableName() {
        return "`ListItem`";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ListItem`(`cacheid` TEXT,`section` TEXT, PRIMARY KEY(`cacheid`));";
    }

    /**
     * Binds cacheid at start + 1 and section at start + 2, as in the insert query. A null section
     * is bound as SQL NULL, not replaced by the "#" default.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ListItem listItem, int start) {
        if (listItem.cacheid != null) {
            databaseStatement.bindString(1 + start, listItem.cacheid);
        } else {
            databaseStatement.bindNull(1 + start);
        }

        if (listItem.getSection() != null) {
            databaseStatement.bindString(2 + start, listItem.getSection());
        } else {
            databaseStatement.bindNull(2 + start);
        }

    }

    public final void bindToContentValues(ContentValues contentValues, ListItem listItem) {
        this.bindToInsertValues(contentValues, listItem);
    }

    public final void bindToInsertValues(ContentValues contentValues, ListItem listItem) {
        contentValues.put("cacheid", listItem.cacheid != null ? listItem.cacheid : null);
        contentValues.put("section", listItem.getSection() != null ? listItem.getSection() : null);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, ListItem listItem) {
        this.bindToInsertStatement(databaseStatement, listItem, 0);
    }

    /**
     * A missing or NULL section column calls setSection(null), which replaces the "#" set by the
     * constructor that newInstance uses. A loaded item therefore holds "#" only if that value was
     * stored.
     */
    public final void loadFromCursor(Cursor cursor, ListItem listItem) {
        int index = cursor.getColumnIndex("cacheid");
        if (index != -1 && !cursor.isNull(index)) {
            listItem.cacheid = cursor.getString(index);
        } else {
            listItem.cacheid = null;
        }

        index = cursor.getColumnIndex("section");
        if (index != -1 && !cursor.isNull(index)) {
            listItem.setSection(cursor.getString(index));
        } else {
            listItem.setSection((String) null);
        }
    }

    /**
     * Counts ListItem rows whose cacheid matches; section is ignored.
     */
    public final boolean exists(ListItem listItem, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(ListItem.class).where(this.getPrimaryConditionClause(listItem)).hasData(databaseWrapper);
    }

    public final ConditionGroup getPrimaryConditionClause(ListItem listItem) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(cacheid.eq(listItem.cacheid));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `ListItem`(`cacheid`,`section`) VALUES (?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ListItem`(`cacheid`,`section`) VALUES (?,?)";
    }

    /**
     * The hash switch narrows the candidate and equals confirms it, giving columnId 0 for cacheid
     * and 1 for section. Anything else, such as a misspelled name, stays -1 and throws
     * IllegalArgumentException.
     */
    public final BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int columnId = -1;

        switch (quotedName.hashCode()) {
            case -768999813:
                if (quotedName.equals("`section`")) {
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
                return section;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Creates items through the no-arg constructor, so each starts with section "#" before
     * loadFromCursor fills it.
     */
    public final ListItem newInstance() {
        return new ListItem();
    }

    static {
        // The order cacheid, section matches the table's columns and the insert statement's
        // parameters.
        ALL_COLUMN_PROPERTIES = new IProperty[]{cacheid, section};
    }
}
