/*
 * Holds the sheet being shown and passes each create and close on to one registered listener,
 * which does the view work.
 */
package app.bottomsheet;

public class BottomSheetManager {

    private BottomSheet.Listener listener;
    private BottomSheet currentSheet;

    public void create(BottomSheet sheet, boolean allowDraggingSheet) {
        currentSheet = sheet;

        // Without a listener the sheet is only stored and nothing is shown.
        if (listener != null) {
            listener.onBottomSheetAdded(sheet, allowDraggingSheet);
        }
    }

    public void close() {
        // The sheet is destroyed before the listener is told it is gone.
        currentSheet.onDestroy();

        if (listener != null) {
            listener.onActiveBottomSheetRemoved();
        }
    }

    public void setListener(BottomSheet.Listener listener) {
        this.listener = listener;
    }

}
