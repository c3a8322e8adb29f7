/*
 * Runnable for an onboarding page that, when run, scrolls that page's container to the top of its
 * content; it keeps the fragment and reads the container only at run time.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.onBoarding.OnBoardingItemFragment;

/** Brings an onboarding page's scroll view back to its top once it is laid out. */
public final class ScrollRunnable implements Runnable {

    public final OnBoardingItemFragment fragment;

    public ScrollRunnable(OnBoardingItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // FOCUS_UP sends fullScroll to the top edge of the content rather than one page up.
        fragment.mContainer.fullScroll(View.FOCUS_UP);
    }
}
