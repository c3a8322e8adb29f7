/*
 * A FutureTask that runs the runnable and then yields the given result, and also keeps the
 * runnable in taskRef through a WeakReference.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

public final class WeakRunnableTask<V> extends FutureTask<V>
{
  public final WeakReference<Runnable> taskRef;
  
  public WeakRunnableTask(Runnable runnable, V result) {
    super(runnable, result);
    new WeakReference(null);
    taskRef = new WeakReference(runnable);
  }
}
