/*
 * Single-method interface for objects that can release what they hold.
 */
package app.core;

public interface Releasable {
    void release();
}
