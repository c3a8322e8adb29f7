/*
 * Callback interface that receives a loaded list of RouteItem entries.
 */
package app.core;

import java.util.List;

public interface OnItemsLoadedListener {

    void onItemsLoaded(List<RouteItem> parkings);
}
