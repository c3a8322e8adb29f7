/*
 * Merges and freezes list fields found at a given offset inside message objects.
 */
package app.core;

import java.util.List;

public final class ProtoListMerger extends ProtoListBase {

    public ProtoListMerger(ListMergerTag tag) {
        super(null);
    }

    public static <E> ProtoMutableList<E> getMutableList(Object message, long offset) {
        return (ProtoMutableList) com.google.android.gms.internal.mlkit_vision_barcode.a3.q(message, offset);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        getMutableList(message, offset).makeImmutable();
    }

    @Override
    public final <E> void mergeList(Object msg, Object otherMsg, long offset) {
        ProtoMutableList<E> mine = getMutableList(msg, offset);
        List<E> other = getMutableList(otherMsg, offset);
        int size = mine.size();
        int otherSize = other.size();
        ProtoMutableList<E> merged = mine;
        // When both lists are non-empty, the other list is appended, with a copy made first if
        // this list is unmodifiable; sizes 3 and 2 give a copy with capacity 5.
        if (size > 0 && otherSize > 0) {
            if (!mine.isModifiable()) {
                merged = mine.copyWithCapacity(otherSize + size);
            }
            merged.addAll(other);
        }
        // If this list was empty, the other list itself is stored, so both messages then share one
        // instance; otherwise the merged list is stored.
        if (size > 0) {
            other = merged;
        }
        com.google.android.gms.internal.mlkit_vision_barcode.a3.e(msg, offset, other);
    }
}
