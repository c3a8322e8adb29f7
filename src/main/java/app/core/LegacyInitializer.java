/*
 * Deprecated contract that takes a Context and an ImageLoaderBuilder to initialize.
 */
package app.core;

import android.content.Context;

@Deprecated
public interface LegacyInitializer {
    void initialize(Context context, ImageLoaderBuilder builder);
}
