/*
 * Walks an IndexedList in both directions from a start position, where cursor is the index of the
 * next element to return. The size is captured once at construction, so hasNext and the bounds
 * check ignore any later growth or shrinkage of the list.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends ListIteratorBase {
   public final IndexedList list;
   public final int size;
   public int cursor;

   public IndexedListIterator(IndexedList list, int index) {
      int size = list.size();
      // Accepts 0 through size inclusive, and index equal to size starts past the end, where only
      // previous can return an element.
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException(NullSafeEquals.badPositionIndex(index, size, "index"));
      }
      this.size = size;
      this.cursor = index;
      this.list = list;
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         IndexedList items = this.list;
         // Post-increment reads the current slot and then advances; for example, cursor 2 returns
         // item 2 and leaves the cursor at 3.
         int position = this.cursor++;
         return items.get(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         IndexedList items = this.list;
         // Steps back before reading, so a next followed by a previous returns the same element.
         int position = this.cursor - 1;
         this.cursor = position;
         return items.get(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      return this.cursor - 1;
   }
}
