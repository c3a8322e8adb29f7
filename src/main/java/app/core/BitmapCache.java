/*
 * One process-wide LruCache keyed by strings; get returns null on a miss, and callers store
 * entries through lruCache directly.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Marker bitmaps already drawn, by key (a resource id, or a key plus a label). */
public final class BitmapCache {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final BitmapCache INSTANCE = new BitmapCache();

    /** Up to 100 bitmaps; the least recently used goes first. */
    public final LruCache<String, Bitmap> lruCache = new LruCache<>(100);

    private BitmapCache() {
    }

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String key) {
        // Null when the key was never stored or has been evicted.
        return lruCache.get(key);
    }
}
