// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): marks a column NOT NULL; the generated
// *_Table creation query carries the constraint.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface NotNull {
}
