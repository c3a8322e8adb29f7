/*
 * Base fragment for the trip-scheduling pager flow. onPrimaryAction acts only while
 * setUserVisibleHint has marked the fragment visible. On the first page it runs a 400 ms fake-drag
 * slide toward the next page. From the second page on, it sends the pager's pending trip once
 * through the SDK and then clears it. host must be a ScheduleTripPager, since it is cast without a
 * check. minimumScheduleTime and isTimeAllowed test chosen times against the configured lead time.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.fragments.ScheduleTripApiCallback;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import org.joda.time.DateTime;

public class ScheduleTripBaseFragment extends Fragment {
    public ScheduleTripHost host;
    public ScheduleTripState state = new ScheduleTripState();
    /**
     * Starts false, so the primary action does nothing until the pager reports this page as
     * visible.
     */
    public boolean userVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    public interface ScheduleTripHost {
    }

    public void onPrimaryAction() {
        if (!userVisible) {
            return;
        }
        ScheduleTripPager pager = (ScheduleTripPager) host;
        if (pager.viewPager.getCurrentItem() >= 1) {
            // Past the first page: schedule the trip.
            BottomSheetScheduleTripFragment bottomSheet = pager.bottomSheet;
            // A trip already sent (null) is not sent again.
            ScheduleTripState trip = pager.pendingTrip;
            // The pending trip is cleared after sending, so a repeated tap finds null and does not
            // create a second trip.
            if (trip == null) return;
            MelrivioSdkManager.Api_Mgr.createScheduledTrip(trip.date, trip.latitude, trip.longitude,
                    trip.radius, new ScheduleTripApiCallback(bottomSheet));
            pager.pendingTrip = null;
            return;
        }
        // prepareSlide runs even when a slide is already in progress.
        pager.prepareSlide();
        Animator pendingSliderAnimator = pager.slideAnimator;
        // A tap during a running slide is ignored, so animators don't stack on one fake drag.
        if (pendingSliderAnimator != null && pendingSliderAnimator.isStarted()) {
            return;
        }
        // Animates from 0 to one pixel short of the pager width.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, pager.viewPager.getWidth() - 1);
        valueAnimator.addListener(new SlideAnimationListener(pager));
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new SlideAnimationUpdateListener(pager));
        valueAnimator.setDuration(400L);
        pager.slideAnimator = valueAnimator;
        // The animator starts only if the pager accepts the fake drag. Otherwise it stays stored
        // but never starts, and the next tap builds a new one.
        if (pager.viewPager.beginFakeDrag()) {
            pager.slideAnimator.start();
        }
    }

    /**
     * The +1 offsets the truncation of seconds. Example: with a 30-minute minimum at 10:15:42, now
     * plus 31 minutes is 10:46:42, truncated to 10:46:00, which is still at least 30 minutes
     * ahead.
     */
    public DateTime minimumScheduleTime() {
        return DateTime.now()
                .plusMinutes(BuildConfigurationUtils.getConfiguration()
                        .getFeatures()
                        .getScheduleATrip()
                        .getMinimumTimeBeforeReservation() + 1)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
    }

    public boolean isTimeAllowed(DateTime time) {
        DateTime minimum = minimumScheduleTime();
        // A time equal to the minimum passes; only an earlier time fails.
        return !time.isBefore(minimum);
    }

}
