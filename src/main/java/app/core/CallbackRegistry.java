/*
 * Contract for registering, unregistering and clearing property-change callbacks.
 */
package app.core;

public interface CallbackRegistry {
    void registerCallback(RegisteredCallback onPropertyChangedCallback);

    void unregisterCallback(UnregisteredCallback onPropertyChangedCallback);

    void clearCallbacks();
}
