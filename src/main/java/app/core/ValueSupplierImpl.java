/*
 * Shared supplier that reads the ConfigValues held in ServiceHolder4.holder and returns its value
 * cast to int.
 */
package app.core;

import java.util.List;

public final class ValueSupplierImpl implements Supplier2 {
    public static final Supplier2 INSTANCE = new ValueSupplierImpl();

    @Override // app.core.Supplier2
    public final Object computeValue() {
        List list = Defaults.ALL_FLAGS;
        return (int) ((ConfigValues) ServiceHolder4.holder.get()).getValue();
    }
}
