/*
 * Its abstract methods are package-private, so only classes in app.bottomsheet can subclass it.
 * onDestroy does nothing unless it is overridden.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the sheets that BottomSheetManager shows in BottomSheetView: a sheet builds its content
 * view when it is added and is told when it is closed.
 */
public abstract class BottomSheet {

    /**
     * Builds the content view; BottomSheetView adds it to its container itself.
     */
    abstract View getContentView(Context context, ViewGroup bottomSheetView);

    /**
     * Names the sheet, so callers can tell which sheet is showing.
     */
    abstract String getIdentifier();

    public void onDestroy() { }

    public interface Listener {

        /**
         * Told of each added sheet and whether the user may drag it, and told when the active
         * sheet is removed.
         */
        void onBottomSheetAdded(BottomSheet sheet, boolean allowDraggingSheet);

        void onActiveBottomSheetRemoved();
    }
}
