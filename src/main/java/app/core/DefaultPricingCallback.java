/*
 * Handles the answer to a default-pricing request for the vehicle sheet. Both outcomes first check
 * that the fragment is still attached and has its price view, since the answer may come after the
 * sheet has closed. Every answer hides the view first. The view is shown again only when a
 * per-minute default price is higher than the discounted one, formatted in the current city's
 * currency.
 */
package app.core;

import android.graphics.Paint;
import android.view.View;

import com.blueduck.app.R;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * The vehicle's default pricing, fetched when its own pricing is a discount: the default
 * per-minute driving price is shown struck through beside the discounted one when it is higher.
 */
public final class DefaultPricingCallback implements ApiCallback<VlgPricing> {

    public final BottomSheetVehicleFragment fragment;
    /** The discounted per-minute price shown on the sheet. */
    public final Double price;

    public DefaultPricingCallback(BottomSheetVehicleFragment fragment, Double price) {
        this.fragment = fragment;
        this.price = price;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        if (fragment.isAdded() && fragment.defaultPriceText != null) {
            fragment.defaultPriceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(VlgPricing defaultPricing) {
        if (!fragment.isAdded() || fragment.defaultPriceText == null) {
            return;
        }
        fragment.defaultPriceText.setVisibility(View.GONE);
        VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId());
        // Any missing piece (the pricing, its driving prices, the discounted price, the current
        // city or its currency) leaves the view hidden.
        if (defaultPricing == null || defaultPricing.getDrivingPrice() == null || price == null || city == null || city.getCurrencyCode() == null) {
            return;
        }
        for (VlgUnitPrice unitPrice : defaultPricing.getDrivingPrice()) {
            if (unitPrice.getUnit() == VlgUnitPriceEnum.MINUTE) {
                // Only the first MINUTE entry is looked at, since the return after it skips any
                // later ones. Example: with a discounted 0.25 and a default 0.30, the view shows
                // 0.30 in the city's currency, struck through; a default of 0.25 or less shows
                // nothing.
                if (unitPrice.getPrice() != null && unitPrice.getPrice() > price) {
                    NumberFormat numberFormat = PhoneUtils.getCurrencyFormat(fragment.getContext());
                    Currency currency = Currency.getInstance(city.getCurrencyCode());
                    numberFormat.setCurrency(currency);
                    // Fraction digits follow the currency, for example 2 for EUR and 0 for JPY, so
                    // the text matches how that currency is written.
                    numberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
                    numberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
                    fragment.defaultPriceText.setText(numberFormat.format(unitPrice.getPrice()) + "/" + fragment.getString(R.string.Unit_minute_short));
                    // The strike flag is OR-ed in so the view's other paint flags are kept.
                    fragment.defaultPriceText.setPaintFlags(fragment.defaultPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    fragment.defaultPriceText.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
