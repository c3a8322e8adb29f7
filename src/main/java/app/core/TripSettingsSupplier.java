/*
 * Singleton Provider whose get returns the TripSettings from a provider that the constructor
 * builds once, around a LazyProvider over a new TripSettingsFactory.
 */
package app.core;

public final class TripSettingsSupplier implements Provider {
    public static TripSettingsSupplier INSTANCE = new TripSettingsSupplier();
    public final Provider<TripSettings> provider;

    public TripSettingsSupplier() {
        TripSettingsFactory factory = new TripSettingsFactory();
        // The factory is wrapped here, and each later get goes through the provider built from
        // this wrapper.
        LazyProvider lazyProvider = new LazyProvider<>(factory);
        this.provider = com.google.android.gms.internal.measurement.i2.b(lazyProvider);
    }

    @Override
    public final Object get() {
        return (TripSettings) provider.get();
    }
}
