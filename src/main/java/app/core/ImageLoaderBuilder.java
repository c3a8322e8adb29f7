/*
 * Mutable bag of image-loader settings: executors, pools, caches, engine, monitor factory and
 * listeners, all left null until a caller assigns them.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class ImageLoaderBuilder {
    public Executor backgroundExecutor;
    public ArrayPool arrayPool;
    public Executor diskCacheExecutor;
    public MemoryCache memoryCache;
    public DiskCache.Factory diskCacheFactory;
    public Executor animationExecutor;
    public BitmapPool bitmapPool;
    public MemorySizeCalculator calculator;
    public RequestManagerRegistry.Factory requestManagerFactory;
    public com.bumptech.glide.load.engine.g engine;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public List<RequestListener<Object>> requestListeners;
    /**
     * Only this and the per-class map below start non-null.
     */
    public TranscoderRegistry transcoderRegistry = new TranscoderRegistry();
    /**
     * Final and created eagerly, so callers add entries to this map rather than replacing it.
     */
    public final Map<Class<?>, com.bumptech.glide.c<?, ?>> customTypeFactories = new LinkedArrayMap<>();

}
