/*
 * Reports whether the device has an active network and what kind it is, and pushes connectivity
 * changes to a callback. startListening registers the inner receiver for the connectivity-change
 * broadcast. On each broadcast the receiver calls isConnected on the outer instance and passes the
 * result to the callback given at construction. Both queries read the active network from the
 * shared ConnectivityManager on every call, so no state is cached between calls.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityMonitor implements NetworkMonitor {
   public final Context context;
   public final ConnectivityManager connectivityManager;
   public final ConnectivityMonitor.ConnectivityReceiver receiver;

   public ConnectivityMonitor(Context context0, ConnectivityManager connectivityManager0, ParamFunction<? super Boolean, Unit> callback) {
      this.context = context0;
      this.connectivityManager = connectivityManager0;
      this.receiver = new ConnectivityMonitor.ConnectivityReceiver(callback);
   }

   @Override
   public void startListening() {
      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      this.context.registerReceiver(this.receiver, filter);
   }

   @Override
   public boolean isConnected() {
      NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
      // A network that is still connecting counts as connected, and no active network gives false.
      return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
   }

   @Override
   public String getConnectionType() {
      NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
      Integer networkType = activeNetwork != null ? activeNetwork.getType() : null;
      // Type 1 maps to "wifi" and 9 to "ethernet". Every other type reports "cellular", and no
      // active network reports "none".
      return networkType == null ? "none" : (networkType == 1 ? "wifi" : (networkType == 9 ? "ethernet" : "cellular"));
   }

   public final class ConnectivityReceiver extends BroadcastReceiver {
      public final ParamFunction<Boolean, Unit> callback;

      public ConnectivityReceiver(ParamFunction<? super Boolean, Unit> callback) {
         this.callback = (ParamFunction<Boolean, Unit>)callback;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         // A null context or intent is rejected before the callback is reached.
         if (context == null) {
            ParameterChecks.throwNullParameter("context");
            throw null;
         } else if (intent == null) {
            ParameterChecks.throwNullParameter("intent");
            throw null;
         } else {
            ParamFunction<Boolean, Unit> listener = this.callback;
            if (listener != null) {
               // The intent's contents are ignored and connectivity is read again from the
               // manager, so the callback gets the state at delivery time.
               listener.invoke(ConnectivityMonitor.this.isConnected());
            }

         }
      }
   }
}
