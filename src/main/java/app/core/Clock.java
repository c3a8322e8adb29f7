/*
 * Supplies the current time in milliseconds through a replaceable interface.
 */
package app.core;

public interface Clock {
    long currentTimeMillis();
}
