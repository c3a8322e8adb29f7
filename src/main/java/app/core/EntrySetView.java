/*
 * Exposes a MapBacking as a set of Map.Entry views with no storage of its own. Size, clear,
 * lookups, inserts and removals all delegate to the backing map, and iteration runs a
 * SimpleEntryIterator over it. The config argument is not kept.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class EntrySetView extends AbstractSet {
    public final MapBacking map;

    public EntrySetView(MapBacking map, MapConfig config) {
        this.map = map;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object e) {
        // A non-entry argument throws ClassCastException. Values match by reference or equals, and
        // add and remove change the map only after this check.
        Map.Entry entry = (Map.Entry) e;
        Object obj = this.map.get(entry.getKey());
        Object value = entry.getValue();
        return obj == value || (obj != null && obj.equals(value));
    }

    @Override
    public boolean add(Object object) {
        Map.Entry entry = (Map.Entry) object;
        if (contains(entry)) {
            return false;
        }
        this.map.putEntry((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    @Override
    public Iterator iterator() {
        return new SimpleEntryIterator(this.map, null);
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
