/*
 * Cloneable message interface that adds copy(), which returns another ProtoMessage.
 */
package app.core;

public abstract interface ProtoMessage
        extends com.google.android.gms.internal.vision.m0, Cloneable
{
    ProtoMessage copy();
}
