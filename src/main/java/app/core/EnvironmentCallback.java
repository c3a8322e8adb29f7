/*
 * Keeps the SdkEnvironment it was built for, in a final field.
 */
package app.core;

/** Receives the Baidu SDK's environment events for the environment it was made for. */
public final class EnvironmentCallback {
    public final SdkEnvironment environment;

    public EnvironmentCallback(SdkEnvironment environment) {
        this.environment = environment;
    }
}
