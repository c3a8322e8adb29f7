package app.core;

import android.animation.Animator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrivio.carshare.damage.DamageReportFragment;
import com.melrivio.carshare.damage.PictureFragment;
import com.melrivio.carshare.damage.SeverityFragment;

public class DamageReportPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter implements DamageReportCallbacks {

    /**
     * Pages read the current report through the fields set in getItem(). This object also receives the
     * clear notification.
     */
    public final DamageReportFragment reportFragment;
    public final ViewPager viewPager;
    public DamageReport reportDetails;
    public Animator transitionAnimator;
    /** the pages the pager holds now, by position */
    public final SparseArray<Fragment> pages = new SparseArray<>();

    /**
     * Instantiates a new damage adapter.
     *
     * @param reportFragment the report fragment
     * @param viewPager      the view pager
     * @param model          the model
     * @param stationId      the id of the damaged area
     */
    public DamageReportPagerAdapter(final DamageReportFragment reportFragment, final ViewPager viewPager, final String model, final String stationId) {
        super(reportFragment.getChildFragmentManager(), 0);
        this.reportFragment = reportFragment;
        this.viewPager = viewPager;
        setupReport(model, stationId);
    }

    @Override
    public int getCount() {
        // Always returns 2, matching the two pages built in getItem().
        return 2;
    }

    @Override
    public int getItemPosition(final Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(final int position) {
        final DamageReportBaseFragment fragment;
        switch (position) {
            case 0:
                fragment = new SeverityFragment();
                break;
            case 1:
                fragment = new PictureFragment();
                break;
            // Positions past 1 get a plain Fragment with no report or host attached.
            default:
                Diagnostics.Tree[] trees = Diagnostics.trees;
                return new Fragment();
        }
        // Every created page shares whichever report object is current. Pages created before
        // setupReport or clearReport keep the old reference.
        fragment.report = reportDetails;
        fragment.callbacks = this;
        return fragment;
    }

    /**
     * Drops the current report and notifies the report fragment.
     */
    public void clearReport() {
        // Pages created after this get a null report until setupReport runs again.
        reportDetails = null;
        reportFragment.onDamageAdded(null);
    }

    /**
     * Starts a new report on the first page.
     *
     * @param model     the model
     * @param stationId the id of the damaged area
     */
    public void setupReport(final String model, final String stationId) {
        // The constructor calls this, so reportFragment and viewPager must already be assigned, as
        // they are above.
        viewPager.setCurrentItem(0);
        reportDetails = new DamageReport();
        reportDetails.reportItem.getArea().setId(stationId);
        reportDetails.reportId = model;
        final Bundle args = reportFragment.getArguments();
        // The fragment's arguments must not be null. A missing flag counts as not in a trip.
        reportDetails.inTrip = args.getBoolean("feature_is_in_trip", false);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Object page = super.instantiateItem(container, position);
        pages.put(position, (Fragment) page);
        return page;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page shown at this position, or null while the pager holds none there. */
    public Fragment getFragment(final int position) {
        return pages.get(position);
    }

    @Override
    public void onNextStep() {
        final int next = viewPager.getCurrentItem() + 1;
        if (next < getCount()) {
            // The pages are rebuilt so the next one shows what this one chose (the pager built it
            // before, as its neighbour).
            notifyDataSetChanged();
            viewPager.setCurrentItem(next, true);
        } else {
            // After the last page the damage is done: the report fragment adds it to its list.
            reportFragment.onDamageAdded(new ReportedDamage(reportDetails.area(), reportDetails.reportItem));
        }
    }

    @Override
    public void onDropChanges() {
        clearReport();
    }
}
