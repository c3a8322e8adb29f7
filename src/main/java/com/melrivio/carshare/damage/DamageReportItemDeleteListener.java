/*
 * Handles the delete tap on a damage item row. It logs an analytics event, closes the swiped row
 * and turns the holder's adapter position into a list index. If that index is in range and the
 * adapter has an item click listener, the item is deleted on the server and removed from the
 * fragment's list for the selected area and from the handler's adapter. The fragment's damage list
 * is then refreshed.
 */
package com.melrivio.carshare.damage;

import android.view.View;

import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import java.util.List;
import java.util.Objects;

import app.core.AnalyticsTracker;
import app.core.ReportService;

public class DamageReportItemDeleteListener implements View.OnClickListener {

  public final DamageReportItemsListAdapter adapter;
  public final DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder;

  public DamageReportItemDeleteListener(DamageReportItemsListAdapter adapter,
      DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(View v) {
    AnalyticsTracker.logEvent("damage_report", "dr_item_from_list_deleted", null);
    viewHolder.swipeRevealLayout.close(true);
    DamageReportItemsListAdapter adapter = this.adapter;
    int adapterPosition = viewHolder.getAdapterPosition();
    Objects.requireNonNull(adapter);
    // The list position is shifted by one from the adapter position
    int position = adapterPosition - 1;
    // For example, adapter position 3 gives index 2, which is used only when the adapter holds at
    // least 3 items; position 0, or a holder with no position, gives a negative index and the tap
    // does nothing.
    if (position >= 0 && position < adapter.items.size()) {
      DamageReportItemsListAdapter.ItemClickListener listener = adapter.itemClickListener;
      if (listener != null) {
        DamageReportItemsHandler itemsHandler = (DamageReportItemsHandler) listener;
        // The item id is read from the selected area's list here, so this request must be sent
        // before that entry is removed just below.
        ReportService.getInstance()
            .deleteItemFromReport(((VlgReport) itemsHandler.fragment.bookingDetails.callback).getId(),
                ((VlgReportItem) ((List) itemsHandler.fragment.combinedReportItems.getReportItems()
                    .get(itemsHandler.fragment.selectedAreaTag)).get(position)).getId(),
                new ReportCountCallback(itemsHandler));
        ((List) itemsHandler.fragment.combinedReportItems.getReportItems().get(itemsHandler.fragment.selectedAreaTag))
            .remove(position);
        DamageReportItemsListAdapter listAdapter = itemsHandler.adapter;
        Objects.requireNonNull(listAdapter);
        if (position >= 0 && position < listAdapter.items.size()) {
          listAdapter.items.remove(position);
          listAdapter.notifyItemRangeRemoved(position, 1);
          int size = listAdapter.items.size();
          // Rows from the removed index onward rebind with their new positions.
          listAdapter.notifyItemRangeChanged(position, size, null);
        }
        itemsHandler.fragment.refreshDamageList();
      }
    }
  }

}
