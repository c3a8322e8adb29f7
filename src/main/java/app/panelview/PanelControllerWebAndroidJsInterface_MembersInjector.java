/*
 * Sets the context field of PanelControllerWebAndroidJsInterface from a Context provider. The
 * provider is held and queried again on every injectMembers call, so each instance gets whatever
 * the provider supplies at that moment.
 */
package app.panelview;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelControllerWebAndroidJsInterface_MembersInjector implements MembersInjector<PanelControllerWebAndroidJsInterface> {
  private final Provider<Context> contextProvider;

  public PanelControllerWebAndroidJsInterface_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PanelControllerWebAndroidJsInterface> create(
      Provider<Context> contextProvider) {
    return new PanelControllerWebAndroidJsInterface_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PanelControllerWebAndroidJsInterface instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(PanelControllerWebAndroidJsInterface instance, Context context) {
    // The direct field write compiles because context is protected and this class is in the same
    // package; no null check is done.
    instance.context = context;
  }
}
