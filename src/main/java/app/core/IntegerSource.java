/*
 * Marker interface for a ProtoMutableList of Integer with no extra members.
 */
package app.core;

public interface IntegerSource extends ProtoMutableList<Integer>
{

}
