package app.core;

/**
 * A true return means the instance reports itself available.
 */
public interface Availability {

    /**
     * Query instance availability.
     * 
     * @return the availability state
     */
    public boolean isAvailable();

}
