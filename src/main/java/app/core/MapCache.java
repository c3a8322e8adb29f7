/*
 * Adds a HashMap index over LinkedIterableMap entries, so key lookup and contains need no walk of
 * the links. Put never replaces the value of an existing key.
 */
package app.core;

import java.util.HashMap;

public class MapCache<K, V> extends LinkedIterableMap<K, V>
{
    public HashMap<K, LinkedIterableMap.Entry<K, V>> entries;
    
    public MapCache() {
        this.entries = new HashMap<K, LinkedIterableMap.Entry<K, V>>();
    }
    
    @Override
    public LinkedIterableMap.Entry<K, V> getNode(final K k) {
        return this.entries.get(k);
    }
    
    public boolean contains(final K k) {
        return this.entries.containsKey(k);
    }
    
    @Override
    public V put(final K k, final V v) {
        // For an existing key the current value is returned and v is dropped. Otherwise the new
        // linked entry is also indexed, and null is returned.
        final LinkedIterableMap.Entry<K, V> entry = this.entries.get(k);
        if (entry != null) {
            return entry.value;
        }
        this.entries.put(k, this.addEntry(k, v));
        return null;
    }
    
    @Override
    public V remove(final K k) {
        // Both the linked entry and the index entry are removed, which keeps the two structures in
        // step.
        final V value = super.remove(k);
        this.entries.remove(k);
        return value;
    }
}
