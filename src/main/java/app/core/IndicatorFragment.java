/*
 * Fragment that records whether it is visible to the user and, when asked, either submits a
 * pending item or starts an indicator animation across the pager. It reaches the pager, controller
 * and animator by casting its callback to DamageReportPagerAdapter, so callback must be that type
 * before animateIndicator runs.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;

public class IndicatorFragment extends Fragment {
    public PagerItemAdapter adapter;
    public IndicatorFragment.Host callback;
    public boolean wasShown = false;
    public boolean userVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cached so that animateIndicator can skip its work while the fragment is not shown.
        this.userVisible = isVisibleToUser;
    }

    public void animateIndicator() {
        // only animate if we are currently visible to the user
        if (!userVisible) {
            return;
        }
        wasShown = true;
        DamageReportPagerAdapter host = (DamageReportPagerAdapter) callback;
        // Past the first page, the held item goes to the controller and is then cleared, so the
        // same item is not submitted twice.
        if (host.pager.getCurrentItem() >= 1) {
            host.controller.submit(host.pendingItem);
            host.pendingItem = null;
        } else {
            host.prepareIndicator();
            Animator running = host.indicatorAnimator;
            // An animator that is already started is left alone, so repeated calls do not restart
            // it. ofInt(0, width - 1) sweeps the whole pager width, e.g. 0 to 1079 for a 1080 px
            // pager, over 400 ms.
            if (running == null || !running.isStarted()) {
                ValueAnimator animator = ValueAnimator.ofInt(0, host.pager.getWidth() - 1);
                animator.addListener(new IndicatorAnimatorListener(host));
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(new IndicatorUpdateListener(host));
                animator.setDuration(400L);
                host.indicatorAnimator = animator;
                // The animator is stored even when canAnimate is false. A later call then finds it
                // unstarted and replaces it with a fresh one.
                if (host.pager.canAnimate()) {
                    host.indicatorAnimator.start();
                }
            }
        }
    }

    public interface Host {}
}
