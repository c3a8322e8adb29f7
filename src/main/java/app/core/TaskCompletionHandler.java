package app.core;

import com.google.android.gms.tasks.c;

/**
 * Callback invoked once a task of the given result type has finished.
 */
public interface TaskCompletionHandler<TResult> {
  void onTaskComplete(c<TResult> task);
}
