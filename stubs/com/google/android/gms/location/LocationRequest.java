/*
 * Stand-in for com.google.android.gms.location.LocationRequest, how often and how precisely
 * location updates are wanted. The app sets nothing on it, so it carries nothing.
 */
package com.google.android.gms.location;

public class LocationRequest {
}
