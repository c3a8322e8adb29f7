/*
 * An empty final generic class with type parameters K and V and no members.
 */
package app.core;

public final class TypedPair<K, V> {
}
