/*
 * Annotation kept at run time, so it can be read by reflection. It marks methods that need
 * permissions, and value carries the permission request code.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that needs the permissions asked for under the request code in value: it checks
 * them itself and asks for them with that code when they are missing.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequiresSdk {
    /**
     * The request code used when the marked method asks for its permissions.
     */
    int value();
}
