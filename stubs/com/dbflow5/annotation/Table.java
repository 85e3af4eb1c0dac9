// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A model stored in a table (named name, or the class's simple name); every non-static, non-transient field is a column. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();

    String name() default "";
}
