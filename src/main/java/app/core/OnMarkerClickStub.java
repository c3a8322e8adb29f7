/*
 * Binder stub that receives marker-click callbacks from the maps service. For code 1, it reads the
 * marker binder, uses the in-process MarkerDelegate if there is one or wraps the binder in a
 * proxy, finds the route item for the marker's id and passes it to each items-loaded listener. It
 * then writes a clean reply with result 0; other codes return false and are left unhandled.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class OnMarkerClickStub extends BinderStub implements MarkerClickListenerService {
    public OnMarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            MarkerDelegate marker;
            if (binder == null) {
                marker = null;
            } else {
                // A local interface exists when the caller is in the same process, which lets the
                // call skip IPC.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (localInterface instanceof MarkerDelegate) {
                    marker = (MarkerDelegate) localInterface;
                } else {
                    marker = new MarkerDelegateProxy(binder);
                }
            }
            // These casts require this to be an OnMarkerClickListenerImpl and its listener a
            // MarkerClickHandler targeting a MarkerLayerManager; anything else throws
            // ClassCastException.
            MapController.OnMarkerClickListener listener = ((OnMarkerClickListenerImpl) this).listener;
            // A null marker binder leaves marker null and throws here, before any listener is
            // called.
            Objects.requireNonNull(marker, "null reference");
            BaseLayerManager manager = (MarkerLayerManager) ((MarkerClickHandler) listener).target;
            if (((List) manager.listeners).size() > 0) {
                for (OnItemsLoadedListener itemsListener : (List<OnItemsLoadedListener>) manager.listeners) {
                    Map<String, RouteItem> itemsById = manager.itemsById;
                    String id;
                    try {
                        // Fetched once per listener; a RemoteException is rethrown unchecked,
                        // which stops the loop.
                        id = marker.getId();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    // String.valueOf turns a null id into "null". An id with no item yields a
                    // one-element list holding null.
                    itemsListener.onItemsLoaded(Collections.singletonList((RouteItem) itemsById.get(String.valueOf(id))));
                }
            }
            // Result 0 is written whatever the listeners did.
            reply.writeNoException();
            reply.writeInt(0);
            return true;
        }
        return false;
    }
}
