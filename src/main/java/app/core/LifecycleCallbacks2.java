/*
 * Interface of three no-argument lifecycle hooks, for start, pause and stop.
 */
package app.core;

public interface LifecycleCallbacks2 {
    void onStart();
    void onPause();
    void onStop();
}
