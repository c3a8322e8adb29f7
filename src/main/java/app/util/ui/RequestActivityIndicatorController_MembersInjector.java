/*
 * Dagger members injector that fills the three @Inject fields of
 * RequestActivityIndicatorController. injectMembers takes one value from each provider per call,
 * in the order context, bus, requestManager. The static inject methods each assign one field
 * directly; this works because the fields are protected and the injector is in the same package.
 */
package app.util.ui;

import android.content.Context;

import app.communication.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RequestActivityIndicatorController_MembersInjector
    implements MembersInjector<RequestActivityIndicatorController> {
  /**
   * Providers are stored rather than values. get is called at every injection, so each provider's
   * scoping decides whether controllers share instances.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<RequestManager> requestManagerProvider;

  public RequestActivityIndicatorController_MembersInjector(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<RequestActivityIndicatorController> create(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new RequestActivityIndicatorController_MembersInjector(
        contextProvider, busProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(RequestActivityIndicatorController instance) {
    // The fields are assigned one at a time, so an exception from a later provider leaves the
    // earlier fields already set.
    injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  /**
   * Assigns the field without checking for null.
   */
  public static void injectContext(RequestActivityIndicatorController instance, Context context) {
    instance.context = context;
  }

  public static void injectBus(RequestActivityIndicatorController instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectRequestManager(RequestActivityIndicatorController instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
