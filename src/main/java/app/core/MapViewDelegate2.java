/*
 * Remote interface for creating map view and street view delegates from a map delegate plus
 * options, and for reaching the factory and lifecycle delegates. All five methods declare
 * RemoteException, so every caller must handle a failed cross-process call.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface MapViewDelegate2 extends IInterface {
	MapViewDelegate createMapView(MapDelegate mapDelegate, GoogleMapOptions googleMapOptions) throws RemoteException;
	
	StreetViewDelegate createStreetView(MapDelegate mapDelegate, StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;
	
	void onCreate(MapDelegate mapDelegate, int value) throws RemoteException;
	
	FactoryDelegate getDelegate() throws RemoteException;
	
	LifecycleDelegate getLifecycleDelegate() throws RemoteException;
}
