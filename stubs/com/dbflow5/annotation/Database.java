// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A database definition; the file is <name, or the class's simple name>.db. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    String name() default "";

    int version() default 1;
}
