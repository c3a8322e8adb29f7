/*
 * Shared map of Glide signature keys; a concurrent map lets image loads on several threads add and
 * read keys at the same time.
 */
package app.core;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Glide signature keys by package name, one per app version. */
public final class SignatureCache {

    public static final ConcurrentMap<String, Key> PACKAGE_KEYS = new ConcurrentHashMap<>();

    private SignatureCache() {
    }
}
