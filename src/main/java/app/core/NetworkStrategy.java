/*
 * Single-method strategy interface; MarshmallowNetworkStrategy is one implementation.
 */
package app.core;

import android.content.Context;

import io.reactivex.Observable;

/**
 * A way to observe the device's network: each change emits the new connectivity.
 */
public interface NetworkStrategy {
    Observable<ConnectivityInfo> observe(Context context);
}
