/*
 * Play services task continuation that reads TaskDefaults.sharedState and always returns -1,
 * whatever the task holds.
 */
package app.core;

public final class CompletionCallback implements com.google.android.gms.tasks.a {
    public static final com.google.android.gms.tasks.a INSTANCE = new CompletionCallback();

    @Override
    public final Object a(com.google.android.gms.tasks.c task) {
        Object state = TaskDefaults.sharedState;
        return -1;
    }
}
