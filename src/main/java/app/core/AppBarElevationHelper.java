/*
 * Builds a StateListAnimator that animates a view's elevation from its enabled, liftable and
 * lifted states, then installs it on the view. Each animator reads its duration from one material
 * integer resource.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public class AppBarElevationHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {
            android.R.attr.stateListAnimator
    };

    /**
     * elevation is the target value for the enabled state. It is applied through the view's
     * "elevation" property, as are the zero targets.
     */
    public static void applyElevationStates(View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator  = new StateListAnimator();

        // Enabled and liftable but not lifted: no elevation
        int[] liftableNotLiftedState = new int[]{
                android.R.attr.enabled,
                R.attr.state_liftable,
                -R.attr.state_lifted};

        ObjectAnimator lowElevation = ObjectAnimator.ofFloat(view, "elevation", 0f);
        long animDuration = duration;
        // StateListAnimator uses the first entry whose spec matches, so this more specific
        // liftable-not-lifted entry must come before the plain enabled one. If the order were
        // swapped, a liftable view would rise to full elevation.
        stateListAnimator.addState(liftableNotLiftedState, lowElevation.setDuration(animDuration));

        ObjectAnimator defaultElevation = ObjectAnimator.ofFloat(view, "elevation", elevation);
        stateListAnimator.addState(new int[]{android.R.attr.enabled}, defaultElevation.setDuration(animDuration));

        ObjectAnimator disabledElevation = ObjectAnimator.ofFloat(view, "elevation", 0f);
        // An empty spec matches every state, so it catches disabled views last, and its zero
        // duration drops them to no elevation at once.
        stateListAnimator.addState(new int[] {}, disabledElevation.setDuration(0L));

        view.setStateListAnimator(stateListAnimator);
    }
}
