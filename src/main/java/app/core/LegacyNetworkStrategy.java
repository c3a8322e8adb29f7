/*
 * Wraps the connectivity broadcast in an Observable: each subscriber registers its own receiver,
 * and each broadcast emits a fresh snapshot of the state.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Observes the network through the connectivity-change broadcast (before Android 6).
 */
public class LegacyNetworkStrategy implements NetworkStrategy {

    @Override
    public Observable<ConnectivityInfo> observe(final Context context) {
        // startWith's value is built when observe is called, not at subscription, so a late
        // subscriber first gets that earlier snapshot.
        return Observable.create(new ObservableOnSubscribe<ConnectivityInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ConnectivityInfo> emitter) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        // The intent's contents are ignored; the current state is read again from
                        // the context.
                        emitter.onNext(ConnectivityInfo.create(context));
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                // Disposing unregisters the receiver; an IllegalArgumentException from a receiver
                // that is already unregistered is swallowed.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                });
            }
        }).startWith(ConnectivityInfo.create(context));
    }
}
