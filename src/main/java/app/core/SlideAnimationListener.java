/*
 * Animator listener that finishes the schedule pager's fake drag when the slide animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the schedule pager's fake drag when the slide animation stops, so the pager settles on the next page. */
public class SlideAnimationListener extends AnimatorListenerAdapter {
    public final ScheduleTripPager pager;

    public SlideAnimationListener(ScheduleTripPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // ViewPager.endFakeDrag throws when no fake drag is in progress, so it is called only
        // while one is.
        if (pager.viewPager.isFakeDragging()) {
            pager.viewPager.endFakeDrag();
        }
    }
}
