/*
 * Exposes an ArrayStore through ItemSetBase, returning entries straight from its values array by
 * raw position.
 */
package app.core;

public final class ArrayItemSet extends ItemSetBase {
  public final ArrayStore items;

  public ArrayItemSet(ArrayStore items) {
    super(items, null);
    this.items = items;
  }

  @Override
  public final Object getItem(int rawPosition) {
    return items.values[rawPosition];
  }
}
