/*
 * LifecycleOwner that also exposes an AndroidX SavedStateRegistry.
 */
package app.core;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
