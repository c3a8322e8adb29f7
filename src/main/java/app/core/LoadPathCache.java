package app.core;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a shared placeholder load path, a map from class-triple keys to load paths, and an atomic
 * reference to a single key.
 */
public class LoadPathCache
{
    // Placeholder path built from Object types with no decoders.
    public static final com.bumptech.glide.load.engine.LoadPath<?, ?, ?> emptyLoadPath = new com.bumptech.glide.load.engine.LoadPath<>(
        Object.class, Object.class, Object.class, Collections.singletonList(
        new com.bumptech.glide.load.engine.DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new PassThroughTranscoder<>(), null)), null);
    public final CompactMap<ClassTripleKey, com.bumptech.glide.load.engine.LoadPath<?, ?, ?>> loadPaths = new CompactMap<>();
    public final AtomicReference<ClassTripleKey> keyRef = new AtomicReference<>();
}
