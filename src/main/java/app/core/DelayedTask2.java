/*
 * Base for a task that posts its own runnable to one handler on the main looper, shared by every
 * instance. postDelayed2 cancels any pending post, then posts again after the delay and records
 * when; cancel clears that time and removes the post.
 */
package app.core;

import android.os.Handler;

import java.util.Objects;

public abstract class DelayedTask2
{
  public static volatile Handler handler;
  public final ServiceHost owner;
  public final Runnable postTask;

  public volatile long lastScheduled;

  public DelayedTask2(ServiceHost serviceHost)
  {
    Objects.requireNonNull(serviceHost, "null reference");
    owner = serviceHost;
    postTask = new DelayedTaskRunnable(this, serviceHost);
  }

  public abstract void execute();

  public final void postDelayed2(long l)
  {
    cancel();
    // A negative delay only cancels.
    if (l >= 0L)
    {
      lastScheduled = System.currentTimeMillis();
      if (!getHandler().postDelayed(postTask, l))
      {
        owner.getLogger().errorLog.log("Failed to schedule delayed post. time", l);
      }
    }
  }

  public final void cancel()
  {
    lastScheduled = 0L;
    getHandler().removeCallbacks(postTask);
  }

  /**
   * Double-checked creation: the volatile field lets later calls skip the lock, and the first
   * caller's context supplies the looper.
   */
  public final Handler getHandler()
  {

    if (handler != null) {
      return handler;
    }
    synchronized (DelayedTask2.class)
    {
      if (handler == null) {
        handler = new MainHandler(owner.getContext().getMainLooper());
      }
    }
    return handler;
  }
}
