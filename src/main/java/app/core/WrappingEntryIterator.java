/*
 * Iterates map entries, wrapping each entry whose value is a LazyValue in a LazyValueEntry and
 * returning all others unchanged. hasNext and remove go straight to the wrapped iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class WrappingEntryIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> entries;

    public WrappingEntryIterator(Iterator<Map.Entry<K, Object>> entry_iter) {
        this.entries = entry_iter;
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry<K, Object> next = this.entries.next();
        Object obj = next.getValue();
        // Such values get a new wrapper on every next call.
        if (obj instanceof LazyValue) {
            return new LazyValueEntry(next, null);
        }
        return next;
    }

    @Override
    public final void remove() {
        this.entries.remove();
    }
}
