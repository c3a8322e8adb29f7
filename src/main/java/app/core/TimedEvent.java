/*
 * Abstract event exposing a name plus start and end times as longs.
 */
package app.core;

public abstract class TimedEvent {
    public abstract String getName();

    public abstract long getStartTime();

    public abstract long getEndTime();
}
