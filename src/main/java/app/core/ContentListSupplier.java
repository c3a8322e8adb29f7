/*
 * Returns the value of the ContentFlags obtained from ContentFlagsProvider's shared instance,
 * fetched anew on every get call.
 */
package app.core;

import java.util.List;

public final class ContentListSupplier implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new ContentListSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL;
        return ((ContentFlags) ContentFlagsProvider.INSTANCE.get()).getValue();
    }
}
