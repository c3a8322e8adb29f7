/*
 * Supplies a ServiceHolder through a provider that each instance builds once, by passing a
 * LazyProvider wrapping a DefaultServiceHolder to i2.b; get delegates to that provider.
 */
package app.core;

import com.google.android.gms.internal.measurement.i2;

public final class LazyConfigProvider implements ValueProvider {
    public static LazyConfigProvider INSTANCE = new LazyConfigProvider();

    public final ValueProvider<ServiceHolder> provider;

     public LazyConfigProvider() {
         this.provider = i2.b(new LazyProvider<>(new DefaultServiceHolder()));
     }

    @Override
    public final Object get() {
        return (ServiceHolder) this.provider.get();
    }
}
