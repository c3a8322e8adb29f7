/*
 * Stateless class with a single shared instance in a static field.
 */
package app.core;

public class EmptyHolder {
    public static final EmptyHolder instance = new EmptyHolder();
}
