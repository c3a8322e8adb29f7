/*
 * A page that can clear its selection through reset.
 */
package app.core;

/** A filter page that can go back to no selection. */
public interface Resettable {
    void reset();
}
