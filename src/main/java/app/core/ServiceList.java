/*
 * Wraps an iterator and copies its remaining items into a new list when asked.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A lazy sequence over an iterator: stages wrap the iterator and nothing is evaluated until
 * toList() runs.
 */
public class ServiceList<T> {
    public final Iterator<? extends T> iterator;

    public ServiceList(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    public static <T> ServiceList<T> of(Iterable<? extends T> items) {
        return new ServiceList<>(items.iterator());
    }

    /**
     * toList drains the iterator, so a second call returns an empty list, and an empty source also
     * gives an empty list.
     */
    public List<T> toList() {
        List<T> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }
}
