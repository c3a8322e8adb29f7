/*
 * Receives map-click transactions under the Google Maps IOnMapClickListener descriptor and passes
 * each click to every registered callback. Only transaction code 1 is handled, and any other code
 * returns false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public abstract class MapClickListenerStub extends TransactionStub implements MapClickListener {
   public MapClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMapClickListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
         int marker = ParcelHelper.marker;
         // A leading zero int marks a null LatLng; otherwise the point is read with
         // LatLng.CREATOR.
         LatLng point = data.readInt() == 0 ? null : creator.createFromParcel(data);
         // The callbacks list is reached through this object's delegate chain, and each callback
         // gets its own LatLngPoint.
         for (MapClickCallback callback : (List<MapClickCallback>)((CallbackHolder)((MultiTypeDispatcher)((ErrorDelegateHandler)this).delegate).target).callbacks) {
            callback.onMapClick(new LatLngPoint(point.latitude, point.longitude));
         }

         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
