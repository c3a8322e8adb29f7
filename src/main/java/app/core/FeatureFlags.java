/*
 * Declares three boolean queries, isConnected, isEnabled and isStarted, for implementers to
 * answer.
 */
package app.core;

public interface FeatureFlags {
    boolean isConnected();

    boolean isEnabled();

    boolean isStarted();
}
