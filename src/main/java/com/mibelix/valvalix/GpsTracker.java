/*
 * Reads a cached position once, in the constructor, and never requests fresh fixes. The network
 * provider is asked only when GPS has no cached position.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from the GPS provider or else the network provider.
 */
public class GpsTracker {

	private Location location;

	public GpsTracker(Activity activity) {
		// getLastKnownLocation needs a location permission and throws SecurityException without
		// one.
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	/**
	 * Both getters throw NullPointerException when canGetLocation() is false, so callers must
	 * check it first.
	 */
	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}
}
