/*
 * Reports whether something is active, along with a numeric value, label, timestamp and duration.
 */
package app.core;

public interface Measurable {

    boolean isActive();

    double getValue();

    String getLabel();

    long getTimestamp();

    long getDuration();

}
