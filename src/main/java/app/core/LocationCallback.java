package app.core;

import android.location.Location;

public class LocationCallback implements SuccessListener<Location> {
	public final LocationTracker owner;

	public LocationCallback(LocationTracker locationTracker) {
		owner = locationTracker;
	}

	@Override
	public void onSuccess(Location location) {
		// Forwards each successful location to the tracker's static handler.
		LocationTracker.handleLocation(owner, location);
	}
}
