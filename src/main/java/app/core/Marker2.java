/*
 * Interface with no methods; implementing it only adds a type.
 */
package app.core;

public interface Marker2 {}
