// Stand-in for de.triplet.simpleprovider.Table of the SimpleProvider library
// (de.triplet.simpleprovider:library), which the registry does not serve.
package de.triplet.simpleprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a nested class of an {@link AbstractProvider} as a table. The table is named after the
 * class: its simple name in lower case, with an "s" added unless it already ends in "s".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    /** Schema version that introduced the table. */
    int since() default 1;
}
