/*
 * Stand-in for com.google.android.gms.location.LocationResult, the locations one update of
 * FusedLocationProviderClient brings, oldest first.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The newest location. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
