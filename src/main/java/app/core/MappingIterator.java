/*
 * Lazy adapter: hasNext is delegated to the source and each next call maps one source item; remove
 * is not overridden, so the Iterator default throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

import io.reactivex.functions.Function;

/** Maps each item of an iterator as it is read. */
public class MappingIterator<T, R> implements Iterator<R> {
    public final Iterator<? extends T> source;
    public final Function<? super T, ? extends R> mapper;

    public MappingIterator(Iterator<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R next() {
        try {
            return mapper.apply(source.next());
        } catch (Exception e) {
            // The RxJava Function may throw a checked Exception, which Iterator.next cannot
            // declare, so it is wrapped unchecked.
            throw new IllegalStateException(e);
        }
    }
}
