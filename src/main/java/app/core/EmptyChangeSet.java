/*
 * A change set that always reports no changes. The range accessors all return one shared empty
 * array, c() returns no error and e() returns true.
 */
package app.core;

import io.realm.internal.OsCollectionChangeSet;

public class EmptyChangeSet extends OsCollectionChangeSet {

    /**
     * This single zero-length array is shared by every instance and call; it has no elements, so
     * callers cannot change it.
     */
    public static final ChangeSet.Range[] EMPTY_CHANGES = new ChangeSet.Range[0];

    public EmptyChangeSet() {
        // Passes 0L and true to the superclass constructor.
        super(0L, true);
    }

    @Override
    public ChangeSet.Range[] a() {
        return EMPTY_CHANGES;
    }

    @Override
    public ChangeSet.Range[] b() {
        return EMPTY_CHANGES;
    }

    @Override
    public ChangeSet.Range[] d() {
        return EMPTY_CHANGES;
    }

    @Override
    public boolean f() {
        // Returns the inherited field b unchanged.
        return b;
    }

    @Override
    public long getNativeFinalizerPtr() {
        return OsCollectionChangeSet.c;
    }

    @Override
    public long getNativePtr() {
        return a;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public Throwable c() {
        return null;
    }

    @Override
    public boolean e() {
        return true;
    }
}
