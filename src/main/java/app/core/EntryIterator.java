package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * The Class EntryIterator.
 *
 * @param <K> the key type
 */
public final class EntryIterator<K> implements Iterator {

    /** The delegate. */
    public Iterator<Map.Entry<K, Object>> delegate;

    /**
     * Instantiates a new entry iterator.
     *
     * @param delegate the delegate
     */
    public EntryIterator(Iterator<Map.Entry<K, Object>> delegate) {
        this.delegate = delegate;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    @Override
    public final Object next() {
        // Entries holding a LazyValue are wrapped in a LazyEntry. All other entries are returned
        // unchanged.
        Map.Entry entry = this.delegate.next();
        if (entry.getValue() instanceof LazyValue) { return new LazyEntry<>(entry, null); }
        return entry;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    @Override
    public final void remove() {
        // Removes through the delegate, so the change reaches the backing map under the delegate's
        // own rules.
        this.delegate.remove();
    }
}
