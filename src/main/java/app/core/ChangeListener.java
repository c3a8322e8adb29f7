/*
 * Receives an item through one method when added and another when removed.
 */
package app.core;

public interface ChangeListener<S> {
    void onAdded(S item);
    void onRemoved(S item);
}
