/*
 * Callback with a single method, so it can be written as a lambda.
 */
package app.core;

/** Told when a map style has loaded; style is the provider's own style object. */
public interface StyleCallback {
    void onStyleLoaded(Object style);
}
