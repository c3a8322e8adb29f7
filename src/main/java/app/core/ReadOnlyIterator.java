/*
 * Base for iterators that cannot remove elements: remove is final and always throws
 * UnsupportedOperationException, so subclasses supply only hasNext and next.
 */
package app.core;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
