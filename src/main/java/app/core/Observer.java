/*
 * Callback interface that receives each change event through onChanged.
 */
package app.core;

public interface Observer {
    void onChanged(ChangeEvent event);
}
