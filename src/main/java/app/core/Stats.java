/*
 * Holds five public long values with no behaviour of their own.
 */
package app.core;

public final class Stats
{
    public long base;
    public long fifth;
    public long fourth;
    public long third;
    public long second;
}
