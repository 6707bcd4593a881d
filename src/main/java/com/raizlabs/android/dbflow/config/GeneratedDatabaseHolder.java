package com.raizlabs.android.dbflow.config;

import com.dorvolio.citycardcustomermanager.entity.ProfileBean_Table;
import com.ralletor.model.entitys.Baseitem_Table;
import com.ralletor.model.entitys.Jsonitem_Table;
import com.ralletor.model.entitys.ListItem_Table;

/**
 * The registration that DBFlow's annotation processor generates for the app, written out here:
 * FlowManager.init loads this class by name. One database holds the four *_Table adapters.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new AppDatabase_Database(this);
    }

    static final class AppDatabase_Database extends DatabaseDefinition {

        AppDatabase_Database(DatabaseHolder holder) {
            addModelAdapter(new Baseitem_Table(holder, this), holder);
            addModelAdapter(new Jsonitem_Table(holder, this), holder);
            addModelAdapter(new ListItem_Table(holder, this), holder);
            addModelAdapter(new ProfileBean_Table(holder, this), holder);
        }

        @Override
        public String getDatabaseName() {
            return "AppDatabase";
        }

        @Override
        public int getDatabaseVersion() {
            return 1;
        }
    }
}
