/*
 * Pair of callbacks receiving a LifecycleCallbacks2 on attach and on detach.
 */
package app.core;

public interface StateListener {
    void onAttached(LifecycleCallbacks2 callbacks);

    void onDetached(LifecycleCallbacks2 callbacks);
}
