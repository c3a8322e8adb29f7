/*
 * A fixed-size List view over an array, kept by reference and not copied, so writes to the array
 * show through it. contains scans it with null-aware equality, and a bad index in get surfaces as
 * the array's ArrayIndexOutOfBoundsException.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ArrayListView<T> extends AbstractList<T> implements RandomAccess {
    public final T[] items;

    public ArrayListView(T[] construct) {
        this.items = construct;
    }

    @Override
    public boolean contains(Object obj) {
        for (T item : items) {
            if (obj == null ? item == null : obj.equals(item))
                return true;
        }
        return false;
    }

    @Override
    public T get(int location) {
        return this.items[location];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}
