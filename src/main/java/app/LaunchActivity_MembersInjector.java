/*
 * Hands LaunchActivity its DeepLinkManager. The provider is stored at construction and only asked
 * for an instance when injectMembers runs, which then writes the activity's field.
 */
package app;

import app.global.DeepLinkManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that assigns LaunchActivity's injected fields from their providers.
 */
public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<DeepLinkManager> deeplinkManagerProvider;

  public LaunchActivity_MembersInjector(Provider<DeepLinkManager> deeplinkManagerProvider) {
    this.deeplinkManagerProvider = deeplinkManagerProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<DeepLinkManager> deeplinkManagerProvider) {
    return new LaunchActivity_MembersInjector(deeplinkManagerProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    injectDeeplinkManager(instance, deeplinkManagerProvider.get());
  }

  /**
   * Writes the field directly, so an instance can be given a manager without a provider. A later
   * call overwrites the earlier value.
   */
  public static void injectDeeplinkManager(LaunchActivity instance, DeepLinkManager deeplinkManager) {
    instance.deeplinkManager = deeplinkManager;
  }
}
