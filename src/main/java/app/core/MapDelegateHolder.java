/*
 * Holds a remote IMapViewDelegate and hands out a single GoogleMap wrapper built from it on first
 * request. Binder failures come out as the unchecked RuntimeRemoteException.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

public final class MapDelegateHolder {

    public GoogleMap mapDelegate;

    public final IMapViewDelegate remote;

    public MapDelegateHolder(IMapViewDelegate delegate) {
        // Fails here with the message "null reference" rather than later when the map is first
        // requested.
        remote = Objects.requireNonNull(delegate, "null reference");
    }

    // Wraps the remote delegate once and reuses it afterwards.
    public final GoogleMap getMapDelegate() {
        try {
            if (mapDelegate == null) {
                mapDelegate = new GoogleMap(remote.getMap());
            }
            return mapDelegate;
        } catch (RemoteException e) {
            // Nothing is cached after a failure, so a later call tries remote.getMap() again.
            throw new RuntimeRemoteException(e);
        }
    }

    public interface CameraListener {
    }

    public interface ClickListener {
    }

    public interface DragListener {
    }

    public interface InfoWindowListener {
    }

    public interface LocationListener {
    }

    public interface MarkerListener {
    }
}
