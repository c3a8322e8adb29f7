/*
 * Holds one static, thread-shared map of CacheEntry values keyed by string.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ConcurrentCache {
   public static final ConcurrentMap<String, CacheEntry> entries = new ConcurrentHashMap<>();
}
