/*
 * Opens the pricing list screen when a pricing view is clicked, for either of two hosts: a
 * PricingPresenter or a bottom-sheet PricingCallback. Each constructor stores the host with the
 * pricing data and fixes mode, which later tells onClick how to cast target. Both branches of
 * onClick build the same Intent from the same fields. They differ only in which host's fragment
 * supplies the context and strings and makes the startActivity call.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.pricing.PricingListActivity;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingInfo;
import com.melrivio.carshare.sdk.model.vlg.VlgTaxRate;

public final class PricingClickListener implements View.OnClickListener {
    /**
     * 0 when built with a PricingPresenter, 1 when built with a PricingCallback; onClick casts
     * target based on it.
     */
    public final int mode;

    /**
     * The host whose fragment launches the activity; its real type matches mode.
     */
    public final Object target;
    public final String pricingId;

    public final VlgPricingInfo pricingInfo;

    public final String currencyCode;
    public final VlgPricing pricing;

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the presenter branch; every other value, which the constructors only ever
        // set to 1, goes to the callback branch.
        switch (mode) {
            case 0:
                {
                    PricingPresenter presenter = (PricingPresenter) this.target;
                    String pricingId = this.pricingId;
                    VlgPricingInfo pricingInfo = this.pricingInfo;
                    String currencyCode = this.currencyCode;
                    VlgPricing pricing = this.pricing;
                    Intent intent = new Intent(presenter.fragment.getContext(), PricingListActivity.class);
                    intent.putExtra("pricingId", pricingId);
                    // The default pricing id is sent only when the discount flag in the UI pricing
                    // configuration is on and pricingInfo supplies a non-null default pricing.
                    if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount() && pricingInfo != null
                            && pricingInfo.getDefaultPricing() != null) {
                        intent.putExtra("defaultPricingId", pricingInfo.getDefaultPricing());
                    }
                    intent.putExtra("currencyCode", currencyCode);
                    // pricing must be non-null, since it is dereferenced without a check. When tax
                    // rates exist, the first rate's price is scaled by 100 and formatted into the
                    // included or excluded string chosen by isTaxIncluded, so a price of 0.25
                    // becomes 25.0.
                    if (pricing.getTaxRates() != null && pricing.getTaxRates().size() > 0) {
                        String vatExcludedText = presenter.fragment.getString(R.string.Pricing_detailsPage_vatExcluded_text);
                        intent.putExtra("vatText",
                                String.format(pricing.isTaxIncluded()
                                ? presenter.fragment.getString(R.string.Pricing_detailsPage_vatIncluded_text) : vatExcludedText,
                                Double.valueOf(((VlgTaxRate) pricing.getTaxRates().get(0)).getPrice().doubleValue() * 100.0)));
                    }
                    // A null options Bundle starts the activity with default options.
                    presenter.fragment.startActivity(intent, null);
                    break;
                }
            default:
                {
                    // Same steps as the presenter branch, using the callback's fragment instead.
                    BottomSheetVehicleFragment.PricingCallback callback = (BottomSheetVehicleFragment.PricingCallback) this.target;
                    String pricingId = this.pricingId;
                    VlgPricingInfo pricingInfo = this.pricingInfo;
                    String currencyCode = this.currencyCode;
                    VlgPricing pricing = this.pricing;
                    Intent intent = new Intent(callback.fragment.getContext(), PricingListActivity.class);
                    intent.putExtra("pricingId", pricingId);
                    if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount() && pricingInfo != null
                            && pricingInfo.getDefaultPricing() != null) {
                        intent.putExtra("defaultPricingId", pricingInfo.getDefaultPricing());
                    }
                    intent.putExtra("currencyCode", currencyCode);
                    if (pricing.getTaxRates() != null && pricing.getTaxRates().size() > 0) {
                        String vatExcludedText = callback.fragment.getString(R.string.Pricing_detailsPage_vatExcluded_text);
                        intent.putExtra("vatText",
                                String.format(pricing.isTaxIncluded()
                                ? callback.fragment.getString(R.string.Pricing_detailsPage_vatIncluded_text) : vatExcludedText,
                                Double.valueOf(((VlgTaxRate) pricing.getTaxRates().get(0)).getPrice().doubleValue() * 100.0)));
                    }
                    callback.fragment.startActivity(intent, null);
                    break;
                }
        }

    }

    /**
     * Built from the bottom sheet; sets mode 1 so onClick takes the callback branch.
     */
    public PricingClickListener(BottomSheetVehicleFragment.PricingCallback callback, String pricingId, VlgPricingInfo pricingInfo, String currencyCode, VlgPricing pricing) {
        this.mode = 1;
        this.target = callback;
        this.pricingId = pricingId;
        this.pricingInfo = pricingInfo;
        this.currencyCode = currencyCode;
        this.pricing = pricing;
    }

    /**
     * Built from the pricing presenter; sets mode 0 so onClick takes the presenter branch.
     */
    public PricingClickListener(PricingPresenter presenter, String pricingId, VlgPricingInfo pricingInfo, String currencyCode, VlgPricing pricing) {
        this.mode = 0;
        this.target = presenter;
        this.pricingId = pricingId;
        this.pricingInfo = pricingInfo;
        this.currencyCode = currencyCode;
        this.pricing = pricing;
    }
}
