/*
 * Per-view state: an enabled flag, an integer mode and the host seen as a View.
 */
package app.core;

import android.view.View;

public final class ViewState {
    public boolean enabled = false;
    public int mode = 0;
    public final View view;

    /**
     * The host must be a View, or the cast throws ClassCastException.
     */
    public ViewState(ViewStateHost host) {
        this.view = (View) host;
    }
}
