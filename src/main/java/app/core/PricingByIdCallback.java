/*
 * Receives the screen's own pricing and turns it into the pricing list. For each of driving,
 * booking and stopover, in that order, it has the screen build price rows, passing the matching
 * default price list for comparison. It then flattens the rows into strings for a simple list
 * adapter. The formatter follows the device locale, with the screen's currency applied when one is
 * set.
 */
package app.core;

import android.widget.ArrayAdapter;

import com.blueduck.app.R;
import com.melrivio.carshare.pricing.PricingDetailsFragment;
import com.melrivio.carshare.pricing.PricingItem;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

/**
 * The screen's own pricing, fetched by id after its default pricing: builds the price rows of each
 * category, a default price that is higher being shown struck out, and lists them.
 */
public final class PricingByIdCallback implements ApiCallback<VlgPricing> {

    public final PricingDetailsFragment screen;
    /** The default pricing, or null when it could not be had. */
    public final VlgPricing defaultPricing;

    public PricingByIdCallback(PricingDetailsFragment screen, VlgPricing defaultPricing) {
        this.screen = screen;
        this.defaultPricing = defaultPricing;
    }

    /**
     * A failed fetch leaves the list as it was, with no message.
     */
    @Override
    public void onFailure(VlgErrorsEnum error) {
    }

    @Override
    public void onSuccess(VlgPricing pricing) {
        // A detached screen has no context or views to fill, and a null pricing has nothing to
        // show.
        if (!screen.isAdded() || pricing == null) {
            return;
        }
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        if (screen.currency != null) {
            // Currency.getInstance throws for a code it does not know.
            formatter.setCurrency(Currency.getInstance(screen.currency));
        }
        // Rows are rebuilt from scratch, so a repeated answer does not append the categories
        // twice.
        screen.items.clear();
        // When no default pricing is available, null is passed and no price is compared.
        screen.buildPriceItems(screen.getString(R.string.Pricing_details_category_driving), PricingItem.PricingCategory.Driving,
                formatter, pricing.getDrivingPrice(), defaultPricing == null ? null : defaultPricing.getDrivingPrice());
        screen.buildPriceItems(screen.getString(R.string.Pricing_details_category_booking), PricingItem.PricingCategory.Booking,
                formatter, pricing.getBookingPrice(), defaultPricing == null ? null : defaultPricing.getBookingPrice());
        screen.buildPriceItems(screen.getString(R.string.Pricing_details_category_stopover), PricingItem.PricingCategory.StopOver,
                formatter, pricing.getStopoverPrice(), defaultPricing == null ? null : defaultPricing.getStopoverPrice());
        screen.pricesListView.setAdapter(new ArrayAdapter<>(screen.requireContext(), android.R.layout.simple_list_item_1,
                android.R.id.text1, rows(screen.items)));
    }

    private static String[] rows(List<PricingItem> items) {
        String[] rows = new String[items.size()];
        for (int i = 0; i < rows.length; i++) {
            PricingItem item = items.get(i);
            // A header row shows its label only. A price row shows the label, two spaces and the
            // price, then the struck price in parentheses when there is one. For example, label A,
            // price €1.00 and strike €1.50 give "A  €1.00  (€1.50)".
            rows[i] = item.isHeader() ? item.getLabel()
                    : item.getLabel() + "  " + item.getPrice() + (item.getStrikePrice() == null ? "" : "  (" + item.getStrikePrice() + ")");
        }
        return rows;
    }
}
