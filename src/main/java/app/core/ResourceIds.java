/*
 * Holds a fixed array of eight attribute resource ids and a shared empty array, both set once when
 * the class loads.
 */
package app.core;

public final class ResourceIds
{
    public static final int[] attrIds;
    public static final int[] emptyIds;
    
    static {
        attrIds = new int[] { 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168 };
        emptyIds = new int[0];
    }
}
