/*
 * Holds the fragment and adapter that row callbacks reach through its public fields. It also
 * lowers the fragment's shared damageCount when a damage is deleted.
 */
package com.melrivio.carshare.damage;

/**
 * The damage list's item listener (set by DamageReportFragment.refreshDamageList): it gives the
 * row listeners the fragment and the list adapter they act on, and counts deleted damages.
 */
public class DamageReportItemsHandler implements DamageReportItemsListAdapter.ItemClickListener {
    public final DamageReportFragment fragment;
    public final DamageReportItemsListAdapter adapter;

    public DamageReportItemsHandler(DamageReportFragment fragment, DamageReportItemsListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /** A damage added in this session was deleted on the server. */
    public void decrementReportCount() {
        // The guard keeps damageCount from going below zero: at 0 a further delete leaves it at 0,
        // and at 2 it becomes 1.
        if (fragment.damageCount > 0) {
            fragment.damageCount--;
        }
    }
}
