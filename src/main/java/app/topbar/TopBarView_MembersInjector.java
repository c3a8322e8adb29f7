/*
 * Fills a TopBarView's five injected fields from their providers. injectMembers asks each provider
 * once, in the order bus, context, topbarAccessor, activityAccessor, currentUserViewModel. It
 * stores the results through the static inject methods, which can also be called on their own.
 */
package app.topbar;

import android.content.Context;

import app.ActivityAccessor;
import app.global.CurrentUserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TopBarView_MembersInjector implements MembersInjector<TopBarView> {
  /**
   * There is one provider per injected field and no other state, so one injector can serve many
   * views.
   */
  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public TopBarView_MembersInjector(Provider<EventBus> busProvider,
      Provider<Context> contextProvider, Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<TopBarView> create(Provider<EventBus> busProvider,
      Provider<Context> contextProvider, Provider<TopBarView.TopbarAccessor> topbarAccessorProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider) {
    return new TopBarView_MembersInjector(busProvider, contextProvider, topbarAccessorProvider, activityAccessorProvider, currentUserViewModelProvider);
  }

  @Override
  public void injectMembers(TopBarView instance) {
    // A provider that throws stops injection here, leaving the later fields unset.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectTopbarAccessor(instance, topbarAccessorProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
  }

  /**
   * Each setter writes the protected field directly, which works because this class is in the same
   * package. A null value is stored as is.
   */
  public static void injectBus(TopBarView instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(TopBarView instance, Context context) {
    instance.context = context;
  }

  public static void injectTopbarAccessor(TopBarView instance, TopBarView.TopbarAccessor topbarAccessor) {
    instance.topbarAccessor = topbarAccessor;
  }

  public static void injectActivityAccessor(TopBarView instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectCurrentUserViewModel(TopBarView instance,
      CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }
}
