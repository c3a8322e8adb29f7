/*
 * Answer to adding a cleanliness report item; both outcomes are ignored, and the dialog it is
 * built with is only kept in a field.
 */
package app.core;

import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

/**
 * The answer to adding the cleanliness item. The user was already thanked when the dialog closed,
 * so neither outcome shows anything more.
 */
public final class ItemAddedCallback implements ApiCallback<VlgReportItem> {

    public final CleanlinessDialog dialog;

    public ItemAddedCallback(CleanlinessDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A failed add is neither shown nor retried.
     */
    @Override
    public void onFailure(VlgErrorsEnum error) {
    }

    @Override
    public void onSuccess(VlgReportItem item) {
    }
}
