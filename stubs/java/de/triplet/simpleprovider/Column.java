// Stand-in for de.triplet.simpleprovider.Column of the SimpleProvider library
// (de.triplet.simpleprovider:library), which the registry does not serve.
package de.triplet.simpleprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String constant of a {@link Table} class as a column; the constant's value is the column
 * name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    enum FieldType {
        INTEGER, REAL, FLOAT, TEXT, BLOB
    }

    /** SQL type of the column. */
    FieldType value();

    /** Whether the column is the table's primary key. */
    boolean primaryKey() default false;

    /** Whether the column's values must be unique. */
    boolean unique() default false;

    /** Schema version that introduced the column. */
    int since() default 1;
}
