/*
 * Returns the current stats flag value, fetched through StatsFlagHolder's shared supplier on every
 * call.
 */
package app.core;

public final class StatsSupplier implements Supplier2 {
	public static final Supplier2 INSTANCE = new StatsSupplier();

	@Override
	public final Object get() {
		return ((StatsFlags) StatsFlagHolder.supplier.get()).getValue();
	}
}
