// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty<P extends IProperty> {

    NameAlias getNameAlias();

    Class<?> getTable();
}
