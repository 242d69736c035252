/*
 * Contract for requesting directions between two locations, answered through a DirectionsCallback.
 */
package com.dalvino.parkguide.interfaces;

import android.location.Location;

public interface DirectionsService
{

    void requestDirections(Location startLocation, Location endLocation, DirectionsCallback callback);
}
