/*
 * Holds one shared instance of itself as a ServiceProvider.
 */
package app.core;

public final class LocationTrackerHolder implements ServiceProvider {
    public static final ServiceProvider INSTANCE = new LocationTrackerHolder();
}
