/*
 * Holds shared Iterable and Iterator constants, built from SimpleIterable and SimpleIterator with
 * the argument 1.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterables
{
  public static final Iterable<Object> EMPTY_ITERABLE = new SimpleIterable(1);
  public static final Iterator<Object> EMPTY_ITERATOR = new SimpleIterator(1);
}
