/*
 * Single iterator class that adapts several sources, chosen by the kind tag each constructor sets.
 * Kinds 1 to 7 take their iterator at construction from the wrapped list or from the bundle's key
 * set. Kind 0 waits until first use before calling iterator() on the Iterable. hasNext and next
 * delegate the same way for every kind, and only kind 0 allows remove.
 */
package app.core;

import java.util.Iterator;

public class TypedIterator<E> implements Iterator<E> {
    public final int kind; // 0 = lazy Iterable, 1-6 = string list views, 7 = bundle keys
    public final Object source;
    /**
     * Null for kind 0 until ensureIterator runs; set in the constructor for every other kind.
     */
    public Iterator<? extends E> iterator;

    public TypedIterator(Iterable<? extends E> iterable) {
        this.kind = 0;
        this.source = iterable;
    }

    public TypedIterator(StringListView view) {
        this.kind = 1;
        this.source = view;
        this.iterator = view.list.iterator();
    }

    public TypedIterator(ReadOnlyStringList view) {
        this.kind = 2;
        this.source = view;
        this.iterator = view.list.iterator();
    }

    public TypedIterator(FixedStringList view) {
        this.kind = 3;
        this.source = view;
        this.iterator = view.list.iterator();
    }

    public TypedIterator(StringListWrapper view) {
        this.kind = 4;
        this.source = view;
        this.iterator = view.list.iterator();
    }

    public TypedIterator(UnmodifiableStringList list) {
        this.kind = 5;
        this.source = list;
        this.iterator = list.delegate.iterator();
    }

    public TypedIterator(LockedStringList view) {
        this.kind = 6;
        this.source = view;
        this.iterator = view.list.iterator();
    }

    public TypedIterator(BundleMap map) {
        this.kind = 7;
        this.source = map;
        // The bundle's key set is cast to an iterator of E without a check, so E must match the
        // key type or callers get a ClassCastException when they use the elements.
        this.iterator = (Iterator<? extends E>) map.bundle.keySet().iterator();
    }

    // Ensure iterator is initialized (for lazy case 0)
    public void ensureIterator() {
        // The iterator is created only once, so later calls keep the same position instead of
        // starting over.
        if (iterator == null) {
            Iterable<? extends E> iterable = (Iterable<? extends E>) source;
            iterator = iterable.iterator();
        }
    }

    @Override
    public boolean hasNext() {
        // Every branch does the same delegation; the only difference is that case 0 first creates
        // the iterator on demand.
        switch (kind) {
            case 0:
                ensureIterator();
                return iterator.hasNext();
            case 1:
                return iterator.hasNext();
            case 2:
                return iterator.hasNext();
            case 3:
                return iterator.hasNext();
            case 4:
                return iterator.hasNext();
            case 5:
                return iterator.hasNext();
            case 6:
                return iterator.hasNext();
            default:
                return iterator.hasNext(); // case 7
        }
    }

    @Override
    public E next() {
        switch (kind) {
            case 0:
                ensureIterator();
                return iterator.next();
            case 1:
                return iterator.next();
            case 2:
                return iterator.next();
            case 3:
                return iterator.next();
            case 4:
                return iterator.next();
            case 5:
                return iterator.next();
            case 6:
                return iterator.next();
            default:
                return iterator.next(); // case 7
        }
    }

    @Override
    public void remove() {
        // For kind 0, removal goes to the underlying Iterable's own iterator and follows its
        // rules; calling remove before any next creates the iterator and passes the call straight
        // on. Kinds 1 to 6 throw without a message, and kind 7 throws with one, so bundle keys can
        // never be removed through this iterator.
        switch (kind) {
            case 0:
                ensureIterator();
                iterator.remove();
                break;
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException();
            case 4:
                throw new UnsupportedOperationException();
            case 5:
                throw new UnsupportedOperationException();
            case 6:
                throw new UnsupportedOperationException();
            default: // case 7
                throw new UnsupportedOperationException("Remove not supported");
        }
    }
}
