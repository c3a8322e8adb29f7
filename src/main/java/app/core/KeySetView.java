/*
 * Key-set view of a multimap's backing map; changes made through it reach the map and keep the
 * multimap's size count in step.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends KeySetBase {
    public final CollectionMultimap multimap;

    public KeySetView(CollectionMultimap multimap, Map map) {
        super(map);
        this.multimap = multimap;
    }

    @Override
    public final void clear() {
        // Entries are removed one at a time through KeySetIterator rather than by clearing the
        // map, so each removal runs the iterator's own remove logic.
        Iterator it = iterator();
        while (true) {
            KeySetIterator keyIterator = (KeySetIterator) it;
            if (keyIterator.hasNext()) {
                keyIterator.next();
                keyIterator.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash follow the backing map's key set, so this view equals any set holding
        // the same keys.
        return obj == this || this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new KeySetIterator(this, this.map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object obj) {
        // Removing a key clears its collection and subtracts that collection's size from the
        // multimap total. A key with three values subtracts 3 and returns true; a missing key, or
        // one with an empty collection, returns false.
        Collection collection = this.map.remove(obj);
        int size;
        if (collection != null) {
            size = collection.size();
            collection.clear();
            CollectionMultimap.subtractSize(this.multimap, size);
        } else {
            size = 0;
        }
        return size > 0;
    }
}
