package app.core;

import android.content.Context;

/**
 * Registers a component that depends on a Context and is built by ClearcutTransportFactory;
 * constructing the registrar initialises the transport setup for that context under the name
 * FIREBASE_ML_SDK.
 */
public class ClearcutTransportRegistrar
  implements DataStore.Transport
{
  public static final ComponentDefinition<?> component;
  
  static
  {
    // The logger instance is not kept.
    new TaggedLogger("ClearcutTransport", "");
    ComponentDefinition.Builder builder = ComponentDefinition.builder(ClearcutTransportRegistrar.class);
    builder.add(new DependencySpec(Context.class, 1, 0));
    builder.factory(ClearcutTransportFactory.INSTANCE);
    component = builder.build();
  }
  
  public ClearcutTransportRegistrar(Context context)
  {
    TransportSetup.initialize(context, "FIREBASE_ML_SDK");
  }
}
