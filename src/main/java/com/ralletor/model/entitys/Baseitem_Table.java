/*
 * DBFlow adapter that maps Baseitem to the single-column Baseitem table. It supplies the create
 * and insert SQL, binds cacheid into statements and ContentValues, and reads it back from cursors.
 * It also builds the primary-key clause that exists uses for its count query. getProperty resolves
 * a column name, and getAllColumnProperties returns the static property array.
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

public final class Baseitem_Table extends ModelAdapter<Baseitem> {
    public static final Property<String> cacheid = new Property(Baseitem.class, "cacheid");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{cacheid};

    /**
     * The holder argument is not used; only the database definition is passed to ModelAdapter.
     */
    public Baseitem_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<Baseitem> getModelClass() {
        return Baseitem.class;
    }

    public final String getTableName() {
        return "`Baseitem`";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Baseitem`(`cacheid` TEXT, PRIMARY KEY(`cacheid`));";
    }

    /**
     * start offsets the parameter index so the row can be bound into a statement that already has
     * earlier parameters. cacheid goes to 1 + start, so position 1 when start is 0, matching the
     * single ? in the insert query. A null id is bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Baseitem baseitem, int start) {
        if (baseitem.cacheid != null) {
            databaseStatement.bindString(1 + start, baseitem.cacheid);
        } else {
            databaseStatement.bindNull(1 + start);
        }

    }

    public final void bindToContentValues(ContentValues contentValues, Baseitem baseitem) {
        this.bindToInsertValues(contentValues, baseitem);
    }

    public final void bindToInsertValues(ContentValues contentValues, Baseitem baseitem) {
        contentValues.put("cacheid", baseitem.cacheid != null ? baseitem.cacheid : null);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, Baseitem baseitem) {
        this.bindToInsertStatement(databaseStatement, baseitem, 0);
    }

    /**
     * getColumnIndex returns -1 when the cursor lacks the column, so a partial projection leaves
     * cacheid null instead of throwing.
     */
    public final void loadFromCursor(Cursor cursor, Baseitem baseitem) {
        int index = cursor.getColumnIndex("cacheid");
        if (index != -1 && !cursor.isNull(index)) {
            baseitem.cacheid = cursor.getString(index);
        } else {
            baseitem.cacheid = null;
        }
    }

    /**
     * Runs a count query restricted by the primary-key clause, so only cacheid decides whether the
     * row is found.
     */
    public final boolean exists(Baseitem baseitem, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf(new IProperty[0]).from(Baseitem.class).where(this.getPrimaryConditionClause(baseitem)).hasData(databaseWrapper);
    }

    public final ConditionGroup getPrimaryConditionClause(Baseitem baseitem) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(cacheid.eq(baseitem.cacheid));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Baseitem`(`cacheid`) VALUES (?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Baseitem`(`cacheid`) VALUES (?)";
    }

    /**
     * The hash switch only narrows the candidate, and equals confirms the quoted name. With no
     * break, every case falls into default, whose inner switch maps columnId 0 to cacheid. It
     * throws IllegalArgumentException for -1, which is what any unknown name leaves.
     */
    public final BaseProperty getProperty(String columnName) {
        // Quoting first lets callers pass the column name with or without backticks.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int columnId = -1;

        switch (quotedName.hashCode()) {
            case 2144550979:
                if (quotedName.equals("`cacheid`")) {
                    columnId = 0;
                }
            default:
                switch (columnId) {
                    case 0:
                        return cacheid;
                    default:
                        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
                }
        }
    }

    public final Baseitem newInstance() {
        return new Baseitem();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }
}
