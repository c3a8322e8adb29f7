/*
 * Abstract snapshot of an animation that exposes its source, its state and a timestamp.
 */
package app.core;

public abstract class AnimationSnapshot {
    public abstract SnapshotSource getSource();

    public abstract SnapshotState getState();

    public abstract long getTimestamp();
}
