/*
 * Merges and freezes list fields stored at a raw offset inside message objects. readList casts
 * whatever m.p returns for that offset to RandomAccessList, and mergeFrom writes its result back
 * through m.e.
 */
package app.core;

import java.util.List;

public final class UnsafeListSchema extends ListSchema {
  public static <E> RandomAccessList<E> readList(Object message, long offset) {
    return ((RandomAccessList<E>) com.google.android.gms.internal.recaptcha.m.p(message, offset));
  }

  public UnsafeListSchema(ListSchemaMarker marker) {
    super(null);
  }

  @Override
  public final <E> void mergeFrom(Object message, Object mergeFrom, long offset) {
    RandomAccessList<E> mine = readList(message, offset);
    List<E> other = readList(mergeFrom, offset);

    int mySize = mine.size();
    int otherSize = other.size();
    // Appending happens only when both lists are non-empty. A frozen list is first copied with
    // room for both, e.g. sizes 2 and 3 give a copy with capacity 5.
    if (mySize > 0 && otherSize > 0) {
      if (!mine.isMutable()) {
        mine = mine.mutableCopyWithCapacity(otherSize + mySize);
      }
      mine.addAll(other);
    }

    // If this message's list is empty, the other message's list is what gets written back.
    Object merged = mySize > 0 ? mine : other;
    com.google.android.gms.internal.recaptcha.m.e(message, offset, merged);
  }

  @Override
  public final void makeImmutable(Object message, long offset) {
    // Freezes the list that is currently at the offset.
    readList(message, offset).makeImmutable();
  }
}
