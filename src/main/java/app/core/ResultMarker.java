/*
 * Generic marker interface with no methods, carrying only a result type R.
 */
package app.core;

public interface ResultMarker<R> {
}
