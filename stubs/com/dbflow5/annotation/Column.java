// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A column; fields are columns with or without it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
}
