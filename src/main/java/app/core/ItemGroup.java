/*
 * Abstract model that exposes a title, a subtitle, a type and an item list.
 */
package app.core;

import java.util.List;

public abstract class ItemGroup extends Model {
    public abstract String getSubtitle();
    public abstract List<Item> getItems();
    public abstract String getTitle();
    public abstract String type();
}
