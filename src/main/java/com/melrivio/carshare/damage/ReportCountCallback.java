/*
 * Adapts an API call's result to DamageReportItemsHandler: each success decrements the handler's
 * report count and failures are ignored, so the count only falls on success.
 */
package com.melrivio.carshare.damage;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

public class ReportCountCallback implements ApiCallback {
    public final DamageReportItemsHandler owner;

    public ReportCountCallback(DamageReportItemsHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        this.owner.decrementReportCount();
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgError) {
        // Ignored
    }

}
