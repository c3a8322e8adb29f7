/*
 * Receives notice of items inserted, removed, moved or changed at list positions.
 */
package app.core;

public interface ListUpdateListener {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);
    void onMoved(int fromPosition, int toPosition);
    void onChanged(int position, int count, Object payload);

}
