/*
 * Iterates a MapBacking's entries in two phases. It first walks the indexed entryList, then a
 * lazily created iterator over overflowEntries. remove deletes from whichever part the last
 * returned entry came from, and the index tracking keeps the list walk in step after removals.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class SimpleEntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator entryIterator;
    public int index;
    public final MapBacking map;

    public SimpleEntryIterator(MapBacking mapBacking, MapConfig mapConfig) {
        this.map = mapBacking;
        // Starts at -1 so the first next() reads element 0.
        this.index = -1;
    }

    public final Iterator getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = this.map.overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override
    public final boolean hasNext() {
        // True while the list has unread elements, or while overflow is non-empty and its iterator
        // has more.
        return (this.index + 1 < this.map.entryList.size()) || (!this.map.overflowEntries.isEmpty() && getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        // The index keeps growing past the list's end, so once it is beyond, every call goes to
        // the overflow iterator.
        if (++this.index < this.map.entryList.size()) {
            return (Map.Entry) this.map.entryList.get(this.index);
        }
        return (Map.Entry) getEntryIterator().next();
    }

    @Override
    public final void remove() {
        // remove is allowed once per next(); canRemove is cleared before any change.
        if (this.canRemove) {
            this.canRemove = false;
            this.map.checkMutable();
            if (this.index < this.map.entryList.size()) {
                MapBacking mapBacking = this.map;
                int i = this.index;
                // Steps the index back before removing, so the next call returns the element that
                // shifted into the freed slot. For example, removing index 2 sets index to 1, and
                // next() then reads 2 again.
                this.index = i - 1;
                mapBacking.removeEntryAt(i);
                return;
            }
            getEntryIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
