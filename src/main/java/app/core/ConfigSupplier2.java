/*
 * Singleton supplier whose get returns the value of the ServiceHolder produced by
 * LazyConfigProvider's shared instance.
 */
package app.core;

import java.util.List;

public final class ConfigSupplier2 implements Supplier2 {
    public static final Supplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        List list = Defaults.VALUES;
        Object holder = LazyConfigProvider.INSTANCE
                .get();
        // A result that is not a ServiceHolder fails here with ClassCastException.
        return ((ServiceHolder) holder).getValue();
    }

}
