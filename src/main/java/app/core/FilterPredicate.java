/*
 * A lazy filtering iterator. hasNext pulls from the source until the filter accepts an item and
 * caches it. next hands out the cached item and clears the cache. The ready flag is the shared
 * state between the two calls.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the items of another iterator that the filter keeps, testing each item once, as
 * it is reached.
 */
public class FilterPredicate<T> implements Iterator<T> {
    public final Iterator<? extends T> source;
    public final ItemFilter<? super T> filter;
    public boolean hasNextItem;
    public boolean ready;
    public T nextItem;

    public FilterPredicate(Iterator<? extends T> source, ItemFilter<? super T> filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public boolean hasNext() {
        // While ready is true, repeated hasNext calls reuse the cached answer and do not consume
        // any more source items.
        if (!ready) {
            hasNextItem = false;
            while (source.hasNext()) {
                T item = source.next();
                if (filter.test(item)) {
                    nextItem = item;
                    hasNextItem = true;
                    break;
                }
            }
            // ready is set even when the source runs out, so an exhausted iterator keeps answering
            // false without calling the source again.
            ready = true;
        }
        return hasNextItem;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing ready makes the following hasNext or next call advance to the next accepted
        // item.
        ready = false;
        return nextItem;
    }
}
