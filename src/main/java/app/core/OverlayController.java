/*
 * Implements OverlayItem.OverlayManager and keeps the Callbacks given at construction as delegate.
 */
package app.core;

public class OverlayController implements OverlayItem.OverlayManager {

    public OverlayController(Callbacks callbacks) {
        this.delegate = callbacks;
    }

    public final Callbacks delegate;
}
