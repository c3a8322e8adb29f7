package app.core;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SoftReferenceCache {

    // shared instance
    public static final SoftReferenceCache instance = new SoftReferenceCache();

    /**
     * Values are held softly, so the garbage collector may clear them under memory pressure; the
     * key stays in the map after that.
     */
    public Map<String, SoftReference<Object>> entries = new HashMap<>();

    /**
     * Returns the cached entry for the key; the caller casts it to the expected type.
     *
     * @param key cache key
     * @return Object cached object and the consumer is responsible for casting it if needed.
     */
    public Object get2(String key) {
        SoftReference<Object> entryref = entries.get(key);
        if (entryref == null) {
            return null;
        }
        Object entry = entryref.get();
        // throws if the referenced entry has been cleared
        entry.toString();
        return entry;
    }

    /**
     * Replaces any earlier entry stored under the same key.
     */
    public void put(String key, Object value) {
        entries.put(key, new SoftReference<Object>(value));
    }
}
