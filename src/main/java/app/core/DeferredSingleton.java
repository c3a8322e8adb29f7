/*
 * Serves a Config through get, reading it from a supplier built once per instance by wrapping a
 * ConfigSource in a LazyProvider and passing that to i2.b.
 */
package app.core;

public final class DeferredSingleton implements Provider {

    public final Provider<Config> supplier;
    public static DeferredSingleton INSTANCE = new DeferredSingleton();

    public DeferredSingleton() {
        ConfigSource responseStreamObserver = new ConfigSource();
        LazyProvider provider = new LazyProvider(responseStreamObserver);
        supplier = com.google.android.gms.internal.measurement.i2.b(provider);
    }

    @Override
    public final Object get() {
        return (Config) supplier.get();
    }
}
