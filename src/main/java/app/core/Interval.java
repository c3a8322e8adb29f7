/*
 * Abstract span that reports its start, end and duration as long values.
 */
package app.core;

public abstract class Interval {

    public static abstract class Builder {
    }

    public abstract long getDuration();

    public abstract long getEnd();

    public abstract long getStart();
}
