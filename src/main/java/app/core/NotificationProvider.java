/*
 * Hands its updateObserver to the given p2 through i. Each time that observer gets data, it passes
 * c a NotifyObserverTask carrying a NotificationData built from null and false. Adding an observer
 * through i also passes c an o0 task that sends that observer alone the same kind of
 * NotificationData.
 */
package app.core;

import com.flurry.sdk.n2;
import com.flurry.sdk.o0;
import com.flurry.sdk.p2;

public final class NotificationProvider extends n2<NotificationData>
{
  public DataObserver<ProviderUpdate> updateObserver;

  public NotificationProvider(p2 provider) {
    super("NotificationProvider");
    updateObserver = new DataObserver()
    {
      @Override
      public final void onData(Object update) {
        NotificationProvider.this.c(new NotifyObserverTask(NotificationProvider.this, new NotificationData(null, false)));
      }
    };
    provider.i(updateObserver);
  }

  @Override
  public final void i(DataObserver<NotificationData> observer) {
    super.i(observer);
    NotificationData data = new NotificationData(null, false);
    c(new o0()
    {
      @Override
      public final void a() {
        observer.onData(data);
      }
    });
  }
}
