/*
 * Formats a distance after raising it to a minimum; the unit switches from metres to kilometres at
 * 1000 m.
 */
package app.core;

import java.util.Locale;

/** Distances as text: metres below 1 km, kilometres with one decimal above. */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    /** A distance below minMeters is shown as minMeters. */
    public static String format(double meters, double minMeters) {
        final double shown = Math.max(meters, minMeters);
        // The check is made before rounding, so 999.6 m prints as "1000 m", while 1500 m prints as
        // "1.5 km". The default locale can use a comma as the decimal separator.
        if (shown < 1000.0d) {
            return String.format(Locale.getDefault(), "%d m", Math.round(shown));
        }
        return String.format(Locale.getDefault(), "%.1f km", shown / 1000.0d);
    }
}
