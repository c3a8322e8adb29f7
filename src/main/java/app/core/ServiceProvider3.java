/*
 * Singleton supplier of measurement flags. It wraps a constant MeasurementFlagsImpl in the
 * supplier returned by i2.b and gives back that supplier's value, cast to MeasurementFlags.
 */
package app.core;

public final class ServiceProvider3 implements FlagSupplier {
  
  public static ServiceProvider3 INSTANCE = new ServiceProvider3();
  public final FlagSupplier<MeasurementFlags> provider;

  public ServiceProvider3() {
    MeasurementFlagsImpl flags = new MeasurementFlagsImpl();
    ConstantSupplier supplier = new ConstantSupplier<>(flags);
    this.provider = com.google.android.gms.internal.measurement.i2.b(supplier);
  }

  @Override
  public final Object get() {
    return ((MeasurementFlags) this.provider.get());
  }
}
