package app.core;

import java.util.List;

public final class ConfigSupplier3
  implements Supplier2
{
  public static final Supplier2 instance = new ConfigSupplier3();
  
  @Override
  public final Object get()
  {
    // Touches the registry so its class is initialised before the flag is read.
    List entries = ConfigRegistry.entries;
    // The boolean result is returned boxed, because the interface returns Object.
    return ((FeatureFlags)Defaults.flagsConfig.getConfig()).isStarted();
  }
}
