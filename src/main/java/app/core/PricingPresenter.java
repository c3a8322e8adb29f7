/*
 * Callback that fills the trip sheet's price row once the pricing arrives. It first checks that
 * pricing is enabled and the sheet is attached, and hides the row if not. It then formats prices
 * in the current city's currency and shows the first per-minute driving price. When details are
 * enabled, it makes the row open the pricing list.
 */
package app.core;

import android.view.View;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingInfo;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * The trip sheet's price row, filled from the journey vehicle's pricing like the vehicle sheet's:
 * the first per-minute driving price in the city's currency, and with pricing details enabled, a
 * tap opens the pricing list (PricingClickListener).
 */
public final class PricingPresenter implements ApiCallback<VlgPricing> {

    public final BottomSheetTripFragment fragment;
    public final String pricingId;
    public final VlgPricingInfo pricingInfo;

    public PricingPresenter(BottomSheetTripFragment fragment, String pricingId, VlgPricingInfo pricingInfo) {
        this.fragment = fragment;
        this.pricingId = pricingId;
        this.pricingInfo = pricingInfo;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
    }

    @Override
    public void onSuccess(VlgPricing pricing) {
        // Pricing turned off in the build configuration, or a detached sheet, hides the whole row.
        if (!BuildConfigurationUtils.getConfiguration().getUi().getPricing().getEnabled() || fragment.getContext() == null || !fragment.isAdded()) {
            if (fragment.priceLayout != null) {
                fragment.priceLayout.setVisibility(View.GONE);
            }
            return;
        }
        // The currency comes from the current city, not from the pricing.
        VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId());
        // Without pricing or a city currency, the row keeps whatever it showed before.
        if (pricing == null || city == null || city.getCurrencyCode() == null) {
            return;
        }
        String currencyCode = city.getCurrencyCode();
        NumberFormat numberFormat = PhoneUtils.getCurrencyFormat(fragment.getContext());
        // Currency.getInstance throws for an unknown code.
        Currency currency = Currency.getInstance(currencyCode);
        numberFormat.setCurrency(currency);
        // Both limits are set to the currency's own digits. A euro price of 0.3 then reads 0.30,
        // and a currency with 0 digits shows none.
        numberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        numberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        // The click listener gets the pricing and currency already resolved here, so the list
        // needs no second fetch.
        if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDetails()) {
            fragment.priceInfoIcon.setVisibility(View.VISIBLE);
            fragment.priceLayout.setOnClickListener(new PricingClickListener(this, pricingId, pricingInfo, currencyCode, pricing));
        }
        // Only the first driving price with a minute unit is shown. Other units are skipped, and
        // if there is none, the text is left unchanged.
        if (pricing.getDrivingPrice() != null) {
            for (VlgUnitPrice unitPrice : pricing.getDrivingPrice()) {
                if (unitPrice.getUnit() == VlgUnitPriceEnum.MINUTE) {
                    // The price is followed by "/" and the short minute label from resources.
                    fragment.vehiclePricingText.setText(numberFormat.format(unitPrice.getPrice()) + "/" + fragment.getString(R.string.Unit_minute_short));
                    break;
                }
            }
        }
    }
}
