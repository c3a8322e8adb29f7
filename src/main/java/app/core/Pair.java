/*
 * Interface with two type parameters that declares no members.
 */
package app.core;

public interface Pair<T1, T2> {}
