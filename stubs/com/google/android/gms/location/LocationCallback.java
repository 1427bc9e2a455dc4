/*
 * Stand-in for com.google.android.gms.location.LocationCallback, told of each location update
 * that FusedLocationProviderClient.requestLocationUpdates asked for.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
