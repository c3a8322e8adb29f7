/*
 * Marker type joining Copyable and Cloneable, adding no methods.
 */
package app.core;

public interface Replicable extends Copyable, Cloneable {
}
