/*
 * Stores the loaded combined report items on the fragment and then clicks the first area image, so
 * that image's handler runs with the new items. A failure leaves the fragment unchanged.
 */
package com.melrivio.carshare.damage;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgCombinedReportItems;

public class DamageReportLoadCallback implements ApiCallback {

  public final DamageReportFragment reportFragment;

  public DamageReportLoadCallback(DamageReportFragment reportFragment) {
    this.reportFragment = reportFragment;
  }

  @Override
  public void onSuccess(Object data) {
    // The payload must be a VlgCombinedReportItems, or this cast throws.
    VlgCombinedReportItems combinedItems = (VlgCombinedReportItems) data;
    reportFragment.combinedReportItems = combinedItems;
    // With no area images, the items are stored but nothing is selected.
    if (reportFragment.areaImageViews.size() > 0) {
      reportFragment.areaImageViews.get(0).performClick();
    }
  }

  @Override
  public void onFailure(VlgErrorsEnum error) {
  }
}
