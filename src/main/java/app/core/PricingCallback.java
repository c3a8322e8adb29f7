/*
 * Callback for a first pricing request. Whether it succeeds or fails, it then requests the pricing
 * by the fragment's pricingId. It hands the outcome to a PricingByIdCallback together with the
 * first response.
 */
package app.core;

import com.melrivio.carshare.pricing.PricingDetailsFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;

public class PricingCallback implements ApiCallback {
    public final PricingDetailsFragment pricingScreen;

    public PricingCallback(PricingDetailsFragment screen) {
        this.pricingScreen = screen;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        PricingDetailsFragment screen = this.pricingScreen;
        // The error value is not used; the next callback receives null in place of a pricing.
        MelrivioSdkManager.Api_Mgr.getPricingById(screen.pricingId, new PricingByIdCallback(screen, null));
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a VlgPricing, or the cast throws ClassCastException.
        VlgPricing pricing = (VlgPricing) response;
        PricingDetailsFragment screen = this.pricingScreen;
        MelrivioSdkManager.Api_Mgr.getPricingById(screen.pricingId, new PricingByIdCallback(screen, pricing));
    }
}
