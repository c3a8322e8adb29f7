/*
 * Returns the duration from the TripFlags obtained from TripFlagsProvider's shared instance,
 * fetched anew on every get call.
 */
package app.core;

import java.util.List;

public final class TripListSupplier implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new TripListSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL;
        return ((TripFlags) TripFlagsProvider.INSTANCE.get()).getDuration();
    }
}
