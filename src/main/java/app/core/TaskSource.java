/*
 * Interface for a cancelable task that accepts listeners for its TResult.
 */
package app.core;

public interface TaskSource<TResult> {
	void cancel();

	void addListener(com.google.android.gms.tasks.c<TResult> listener);
}
