/*
 * Click handler for one table cell that hands the row's record to the presenter of the activity
 * hosting the adapter.
 */
package de.selrozo.realmbrowser.browser.view;

import android.view.View;

import app.core.RealmRecord;

public class ColumnClickListener implements View.OnClickListener {

    public final RealmBrowserAdapter adapter;
    public final RealmRecord item;

    public ColumnClickListener(RealmBrowserAdapter adapter, RealmRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Requires adapter.listener to be a RealmBrowserActivity; any other BrowserCallback makes the
     * cast throw.
     */
    @Override
    public void onClick(View view) {
        // The callback is the hosting RealmBrowserActivity
        ((RealmBrowserActivity) adapter.listener).presenter.onRowClicked(item);
    }
}
