/*
 * Passes each successful location result to the static LocationTracker.handleLocation, along with
 * the tracker this callback was built for.
 */
package app.core;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationCallback implements OnSuccessListener<Location> {
	public final LocationTracker owner;

	public LocationCallback(LocationTracker locationTracker) {
		owner = locationTracker;
	}

	@Override
	public void onSuccess(Location location) {
		LocationTracker.handleLocation(owner, location);
	}
}
