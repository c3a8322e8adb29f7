/*
 * Runtime-visible annotation for types and fields that names a class by value and has a nullSafe
 * flag defaulting to true.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ConvertWith {
    Class<?> value();
    boolean nullSafe() default true;
}
