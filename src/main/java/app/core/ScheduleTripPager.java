/*
 * Pager of the schedule sheet, holding one shared ScheduleTripState in pendingTrip. setTrip
 * replaces that state, which makes existing pages stale. getItemPosition then tells the adapter to
 * drop them, and getItem builds new pages bound to the new state. The page count follows the
 * state: no trip, no pages; a trip without a date, only the date page; a dated trip, date and
 * summary. prepareSlide resets the drag offset and refreshes the adapter before a slide is run.
 */
package app.core;

import android.animation.Animator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.sat.SATDatePageFragment;
import com.melrivio.carshare.sat.SATSummaryPageFragment;

/**
 * The schedule-a-trip pager of BottomSheetScheduleTripFragment: the date page, then the summary
 * page, both reading and writing the same pendingTrip. Pages move on by a fake drag driven by
 * slideAnimator (see ScheduleTripBaseFragment.onPrimaryAction).
 */
public class ScheduleTripPager extends FragmentStatePagerAdapter implements ScheduleTripBaseFragment.ScheduleTripHost {
    public final BottomSheetScheduleTripFragment bottomSheet;
    public final CustomViewPager viewPager;
    /** the trip being scheduled; null once it has been sent */
    public ScheduleTripState pendingTrip;
    public Animator slideAnimator;
    /** how far the running slide has dragged the pager, in pixels */
    public int slideOffset;

    public ScheduleTripPager(BottomSheetScheduleTripFragment bottomSheet, CustomViewPager viewPager) {
        super(bottomSheet.getChildFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.bottomSheet = bottomSheet;
        this.viewPager = viewPager;
    }

    /**
     * Example: after setTrip with a place the count is 1; once a page sets pendingTrip.date it
     * becomes 2, but only after notifyDataSetChanged is called.
     */
    @Override
    public int getCount() {
        // The summary page comes once a date is chosen: it shows the date.
        return pendingTrip == null ? 0 : pendingTrip.date == null ? 1 : 2;
    }

    /**
     * A page is kept only while it is bound to the exact same state object (identity, not equals).
     * A page left over from an earlier trip returns POSITION_NONE and is removed.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt for each new trip.
        return ((ScheduleTripBaseFragment) object).state == pendingTrip ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is always the date page; any other position is the summary.
        ScheduleTripBaseFragment page = position == 0 ? new SATDatePageFragment() : new SATSummaryPageFragment();
        // Every page gets the same state object, so a change made on one page is seen by the
        // other.
        page.state = pendingTrip;
        page.host = this;
        return page;
    }

    /**
     * Starts a new trip at the given place on the date page; a null place clears the pager.
     */
    public void setTrip(LatLng place, String address) {
        // A null place ends the trip, and the count drops to 0.
        if (place == null) {
            pendingTrip = null;
        } else {
            ScheduleTripState trip = new ScheduleTripState();
            trip.address = address;
            trip.latitude = place.getLatitude();
            trip.longitude = place.getLongitude();
            Integer radius = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getRadius();
            // With no radius in the configuration, the trip's radius is 0.
            trip.radius = radius == null ? 0 : radius;
            pendingTrip = trip;
        }
        // This refresh must come before the jump, so the old pages are dropped and the new count
        // applies.
        notifyDataSetChanged();
        // The pager jumps to the date page without animation.
        viewPager.setCurrentItem(0, false);
    }

    /** Called before a slide starts: the drag starts from the page's resting place. */
    public void prepareSlide() {
        // The offset is reset before the refresh, so the next slide measures its drag from zero.
        slideOffset = 0;
        notifyDataSetChanged();
    }
}
