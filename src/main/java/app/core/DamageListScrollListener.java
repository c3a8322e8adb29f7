/*
 * Scroll callback that sets the fragment's addDamageActivated flag once and then stays quiet.
 * After the flag is set, every later scroll returns early, so the button is refreshed only on that
 * change.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivio.carshare.damage.DamageReportFragment;

/**
 * Once the damage list shows its last row, the add button is activated: the user has seen the
 * damages already reported for the area, so the next tap adds a new one instead of scrolling.
 */
public class DamageListScrollListener extends RecyclerView.OnScrollListener {
    public final DamageReportFragment fragment;

    public DamageListScrollListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || fragment.addDamageActivated) {
            return;
        }
        // canScrollVertically(1) is false at the bottom of the list, and also for a list that fits
        // on screen, as soon as onScrolled is called.
        if (!recyclerView.canScrollVertically(1)) {
            fragment.addDamageActivated = true;
            fragment.updateAddDamageButton();
        }
    }
}
