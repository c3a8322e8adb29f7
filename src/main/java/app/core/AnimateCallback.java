/*
 * Bridges the end of a camera animation to MapController. Finish and cancel both call the same
 * static hook with the controller given at construction, so the two endings are handled alike.
 */
package app.core;

import com.melrivio.carshare.map.MapController;

/** Ends the gesture block of MapController.animateTo whether the animation finished or not. */
public class AnimateCallback implements AnimationCallback {
    public final MapController controller;

    public AnimateCallback(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel() {
        MapController.onAnimationFinished(controller);
    }

    @Override
    public void onFinish() {
        MapController.onAnimationFinished(controller);
    }
}
