/*
 * Iterates over the keys of a multimap whose entry values are collections. Removing a key drops
 * that key's whole collection and lowers the owner's size count to match.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapKeyIterator implements Iterator {
  public Map.Entry currentEntry;
  public final KeySetView multimap;
  public final Iterator entryIterator;

  public MapKeyIterator(KeySetView multimap, Iterator entryIterator) {
    this.multimap = multimap;
    this.entryIterator = entryIterator;
  }

  @Override
  public final boolean hasNext() {
    return entryIterator.hasNext();
  }

  @Override
  public final Object next() {
    currentEntry = (Map.Entry) entryIterator.next();
    return currentEntry.getKey();
  }

  @Override
  public final void remove() {
    // remove needs a preceding next, and currentEntry is reset to null afterwards, so two removes
    // in a row fail this check.
    Checks.checkState(
        currentEntry != null, "no calls to next() since the last call to remove()");
    Collection collection = (Collection) currentEntry.getValue();
    entryIterator.remove();
    // The size must be read before the clear: a key holding 3 values lowers the owner's size by 3.
    MultimapSupport.decreaseSize(multimap.owner, collection.size());
    collection.clear();
    currentEntry = null;
  }
}
