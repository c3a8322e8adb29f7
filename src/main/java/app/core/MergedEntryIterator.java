package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * An iterator that walks the map's sorted entry list first and then moves on to the entries of
 * its overflow map.
 */
public final class MergedEntryIterator implements Iterator {
  /**
   * Starts at -1 so the first next() reads entryList position 0. Overflow entries follow once the
   * list is used up.
   */
  public boolean nextCalled;
  public Iterator entryIterator;
  public final SortedFieldMap map;
  public int index;

  public MergedEntryIterator(SortedFieldMap map, ImmutableFieldMap fieldMap) {
    this.map = map;
    this.index = -1;
  }

  public final Iterator getMapIterator() {
    // Created lazily on first use and then reused, so overflow iteration resumes where it stopped.
    if (this.entryIterator == null) {
      this.entryIterator = this.map.overflowEntries.entrySet().iterator();
    }
    return this.entryIterator;
  }

  @Override
  public final boolean hasNext() {
    return (this.index + 1 < this.map.entryList.size())
        || (!this.map.overflowEntries.isEmpty() && this.getMapIterator().hasNext());
  }

  @Override
  public final Object next() {
    // Always increment index so that we know to return the correct thing in remove.
    this.nextCalled = true;
    return (Map.Entry) (++this.index < this.map.entryList.size()
        ? this.map.entryList.get(this.index)
        : this.getMapIterator().next());
  }

  @Override
  public final void remove() {
    if (!nextCalled) {
      throw new IllegalStateException("remove() was called before next()");
    }
    this.nextCalled = false;
    this.map.checkMutable();
    // An index within the list means the last entry came from entryList. The index is stepped back
    // so the entry shifted into that slot is returned next.
    if (this.index < this.map.entryList.size()) {
      this.map.removeArrayEntryAt(this.index--);
    } else {
      this.getMapIterator().remove();
    }
  }
}
