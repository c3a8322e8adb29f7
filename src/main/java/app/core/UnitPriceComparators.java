/*
 * Provides one shared, stateless comparator that sorts unit prices by their unit field, for use
 * with list sorting.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;

import java.util.Comparator;

public final class UnitPriceComparators {

    /** Orders prices by their unit, in the order the units are declared. */
    public static final Comparator<VlgUnitPrice> BY_UNIT = new Comparator<VlgUnitPrice>() {
        @Override
        public int compare(VlgUnitPrice first, VlgUnitPrice second) {
            // A null first price or a null unit on the first price throws NullPointerException.
            return first.getUnit().compareTo(second.getUnit());
        }
    };

    private UnitPriceComparators() {
    }
}
