/*
 * Builds a cold Observable: each subscription registers its own callback for internet-capable,
 * unrestricted networks and unregisters it on disposal. The current connectivity is emitted first,
 * then a fresh reading on every network gained or lost, and a reading with the same state and type
 * name as the one before is dropped.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Observes the network through a ConnectivityManager network callback (Android 6 and later).
 */
public class MarshmallowNetworkStrategy implements NetworkStrategy {

    @Override
    public Observable<ConnectivityInfo> observe(final Context context) {
        // The manager is looked up once per observe call and shared by all subscriptions to the
        // returned Observable.
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return Observable.create(new ObservableOnSubscribe<ConnectivityInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ConnectivityInfo> emitter) {
                final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // The Network argument is not used; each event reads the whole
                        // connectivity again from the context.
                        emitter.onNext(ConnectivityInfo.create(context));
                    }

                    @Override
                    public void onLost(Network network) {
                        emitter.onNext(ConnectivityInfo.create(context));
                    }
                };
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .build();
                manager.registerNetworkCallback(request, callback);
                // Unregistering in the cancellable ties the callback's life to the subscription,
                // so disposing stops the system callbacks.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        try {
                            // ConnectivityManager throws IllegalArgumentException for a callback
                            // it does not hold; ignoring it keeps disposal from throwing.
                            manager.unregisterNetworkCallback(callback);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                });
            }
        }).startWith(ConnectivityInfo.create(context)).distinctUntilChanged(new io.reactivex.functions.BiPredicate<ConnectivityInfo, ConnectivityInfo>() {
            @Override
            public boolean test(ConnectivityInfo previous, ConnectivityInfo current) {
                // String.valueOf turns a null type name into "null", so two readings with the same
                // state and both names null count as one instead of throwing.
                return previous.state == current.state && String.valueOf(previous.typeName).equals(String.valueOf(current.typeName));
            }
        });
    }
}
