/*
 * Freezes a sorted field map by wrapping the list value of each repeated field in an unmodifiable
 * view, in both the array-held and the overflow entries. The superclass then marks the map
 * immutable. The wrapping runs only while isImmutable is still false, so later calls do not wrap
 * the lists again.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImmutableFieldMap extends SortedFieldMap {
   @Override
   public final void makeImmutable() {
      if (!this.isImmutable) {
         for(int i = 0; i < this.getArrayEntryCount(); ++i) {
            Object entry = this.getArrayEntryAt(i);
            // Values of non-repeated fields are left as they are.
            if (((FieldDescriptor)((Map.Entry) entry).getKey()).isRepeated()) {
               ((Map.Entry) entry).setValue(Collections.unmodifiableList((List)((Map.Entry) entry).getValue()));
            }
         }

         Iterator entryIterator = this.getOverflowEntries().iterator();

         while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            if (((FieldDescriptor)entry.getKey()).isRepeated()) {
               entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
            }
         }
      }

      super.makeImmutable();
   }

   public ImmutableFieldMap(int capacity) {
      super(capacity, null);
   }
}
