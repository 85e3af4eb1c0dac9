// Stand-in for AndroidEventBus (org.simple:androideventbus), not served by any registry here: posts events by tag and parameter type to @Subscriber methods.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-parameter method that receives the events posted with its tag and a matching type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** The tag of post(event), which has no tag of its own. */
    String DEFAULT_TAG = "default_tag";

    String tag() default DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
