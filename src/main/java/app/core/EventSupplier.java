/*
 * Supplies StateQuery objects from a delegate built once per instance, by passing a LazyProvider
 * over a new StateSource to i2.b. get casts the delegate's result to StateQuery.
 */
package app.core;

public final class EventSupplier implements Provider {
    public static EventSupplier instance = new EventSupplier();
    public final Provider<StateQuery> delegate;

    public EventSupplier() {
        final StateSource stateSource = new StateSource();
        LazyProvider lazyProvider = new LazyProvider<>(stateSource);
        this.delegate = com.google.android.gms.internal.measurement.i2.b(lazyProvider);
    }

    @Override
    public final Object get() {
        return (StateQuery)this.delegate.get();
    }
}
