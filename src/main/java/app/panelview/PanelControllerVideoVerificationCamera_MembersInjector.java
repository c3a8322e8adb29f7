/*
 * Sets the two injected fields of a PanelControllerVideoVerificationCamera, the activity accessor
 * and the context, from their providers. injectMembers asks each provider once and passes the
 * value to the matching static setter, which writes the field. The setters can also be used
 * directly with ready values.
 */
package app.panelview;

import android.content.Context;
import app.ActivityAccessor;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that assigns PanelControllerVideoVerificationCamera's injected fields from their providers.
 */
public final class PanelControllerVideoVerificationCamera_MembersInjector implements MembersInjector<PanelControllerVideoVerificationCamera> {
  /**
   * Only providers are stored, so no instance is created until injectMembers runs.
   */
  private final Provider<ActivityAccessor> activityAccessorProvider;
  private final Provider<Context> contextProvider;

  public PanelControllerVideoVerificationCamera_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider, Provider<Context> contextProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PanelControllerVideoVerificationCamera> create(Provider<ActivityAccessor> activityAccessorProvider, Provider<Context> contextProvider) {
    return new PanelControllerVideoVerificationCamera_MembersInjector(activityAccessorProvider, contextProvider);
  }

  @Override
  public void injectMembers(PanelControllerVideoVerificationCamera instance) {
    // Only these two fields are set for this type; no base-class setters are called here.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectActivityAccessor(PanelControllerVideoVerificationCamera instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(PanelControllerVideoVerificationCamera instance, Context context) {
    instance.context = context;
  }
}
