/*
 * Turns each animated value into the distance since the previous frame and drags the pager by that
 * amount.
 */
package app.core;

import android.animation.ValueAnimator;

/** Drags the schedule pager along with the slide animation (its value is the distance dragged so far). */
public class SlideAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScheduleTripPager pager;

    public SlideAnimationUpdateListener(ScheduleTripPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: with slideOffset 0, a value of 30 drags by -30; a following value of 50 drags
        // by a further -20.
        int value = (Integer) animation.getAnimatedValue();
        if (pager.viewPager.isFakeDragging()) {
            // A drag to the left moves on to the next page.
            pager.viewPager.fakeDragBy(-(value - pager.slideOffset));
        }
        // This is stored even when no drag runs, so the next step is measured from this frame.
        pager.slideOffset = value;
    }
}
