/*
 * Camera listener for the schedule sheet. When the camera settles, it reloads the address at the
 * map's current position. It does so only while the fragment is attached, its origin field exists
 * and that field is not focused. Move-start and move events are ignored.
 */
package app.core;

import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;

/**
 * The schedule sheet's camera listener: when the map stops moving, the trip's origin is looked up
 * again at the camera centre, unless the user is typing an address.
 */
public final class ScheduleTripMapListener implements MapGestureListener {

    public final BottomSheetScheduleTripFragment fragment;

    public ScheduleTripMapListener(BottomSheetScheduleTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        // The focus check keeps a camera stop from overwriting an address the user is typing. The
        // other checks avoid touching a detached fragment or a missing view.
        if (fragment.isAdded() && fragment.originTextView != null && !fragment.originTextView.hasFocus()) {
            fragment.loadCurrentAddress();
        }
    }

    @Override
    public void onCameraMoveStarted() {
    }

    @Override
    public void onCameraMove() {
    }
}
