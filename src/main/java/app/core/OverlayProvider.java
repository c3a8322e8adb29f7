/*
 * Creates an Overlay for a given context, wrapped in an AsyncValue.
 */
package app.core;

import android.content.Context;

public interface OverlayProvider {

    AsyncValue<Overlay> createOverlay(Context context);
}
