/*
 * Opens a full-screen image dialog when a damage item's picture is tapped. The item index is fixed
 * when the listener is built, and it indexes the adapter's items directly, with no header shift.
 * The fragment manager and title strings come from the DamageReportItemsHandler that is set as the
 * adapter's item click listener. The dialog receives the image URL and a title chosen by severity.
 */
package com.melrivio.carshare.damage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.blueduck.app.R;
import com.melrivio.carshare.dialog.FullScreenDialog;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import java.util.Objects;

public class DamageReportItemImageClickListener implements View.OnClickListener {

  public final DamageReportItemsListAdapter adapter;
  public final DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder;

  public DamageReportItemImageClickListener(DamageReportItemsListAdapter adapter, int position,
      DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder) {
    this.adapter = adapter;
    this.position = position;
    this.viewHolder = viewHolder;
  }

  public final int position;

  @Override
  public void onClick(View view) {
    DamageReportItemsListAdapter adapter = this.adapter;
    DamageReportItemsListAdapter.ItemClickListener listener = adapter.itemClickListener;
    // Throws if the stored position is no longer inside the adapter's items.
    VlgReportItem item = adapter.items.get(position);
    viewHolder.getAdapterPosition();
    DamageReportItemsHandler itemsHandler = (DamageReportItemsHandler) listener;
    // Fails here when the adapter has no listener; a listener of another type already fails at the
    // cast above.
    Objects.requireNonNull(itemsHandler);
    // Items without a file URL ignore the tap.
    if (item != null && item.getFileUrl() != null) {
      FullScreenDialog dialog = new FullScreenDialog();
      FragmentManager fragmentManager = itemsHandler.fragment.getFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Bundle bundle = new Bundle();
      bundle.putString("IMG_URL", item.getFileUrl());
      // Severities are compared by value: a value up to LIGHT's gives the low title, up to
      // MEDIUM's gives the medium title, and anything higher gives the high title.
      if (item.getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
        bundle.putString("TITLE", itemsHandler.fragment.getString(R.string.Report_severity_low_title));
      } else if (item.getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
        bundle.putString("TITLE", itemsHandler.fragment.getString(R.string.Report_severity_medium_title));
      } else {
        bundle.putString("TITLE", itemsHandler.fragment.getString(R.string.Report_severity_high_title));
      }
      dialog.setArguments(bundle);
      int dialogId = FullScreenDialog.dialogId;
      // DialogFragment.show adds the dialog in this transaction and commits it.
      dialog.show(transaction, "FullScreenDialog");
    }
  }

}
