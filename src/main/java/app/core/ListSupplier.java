/*
 * Supplier that reads the current feature flags from FeatureFlagsProvider's shared instance on
 * each get call and returns their value.
 */
package app.core;

import java.util.List;

public final class ListSupplier implements Supplier2 {

    public static final Supplier2 INSTANCE = new ListSupplier();

    public ListSupplier() {
    }

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        return ((FeatureFlags) FeatureFlagsProvider.INSTANCE.get()).getValue();
    }
}
