/*
 * Shared singleton factory that builds a new DataStore from the Context, Settings and
 * DataStore.Options it fetches from the container.
 */
package app.core;

import android.content.Context;

public final class ApplicationComponentFactory implements ComponentFactory {

  public static final ComponentFactory INSTANCE = new ApplicationComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    return new DataStore(container.get(Context.class), container.get(Settings.class), container.get(DataStore.Options.class));
  }
}
