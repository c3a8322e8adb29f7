/*
 * Generic interface with type parameters F and T and no members.
 */
package app.core;

public interface Mapper2 <F, T> {
}
