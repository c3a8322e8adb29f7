/*
 * Interface for objects that report through isReady whether they are ready.
 */
package app.core;

public interface Validatable {
    boolean isReady();
}
