/*
 * Returns the current config flag value, fetched through ConfigFlagHolder's shared supplier on
 * every call.
 */
package app.core;

public final class ConfigSupplier implements Supplier2 {
	public static final Supplier2 INSTANCE = new ConfigSupplier();

	@Override
	public final Object get() {
		return ((ConfigFlags) ConfigFlagHolder.supplier.get()).getValue();
	}
}
