/*
 * Generic callback that receives a Play services Task through onTaskComplete.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface TaskCompletionHandler<TResult> {
  void onTaskComplete(Task<TResult> task);
}
