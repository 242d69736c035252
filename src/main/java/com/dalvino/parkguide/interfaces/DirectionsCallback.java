/*
 * Receives the result of a directions request: either a route as map points with a
 * DirectionsInformation object, or an error message.
 */
package com.dalvino.parkguide.interfaces;

import com.dalvino.parkguide.model.DirectionsInformation;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface DirectionsCallback
{
    void onDirectionsReceived(List<LatLng> geoPoints, DirectionsInformation directionsInformation);
    void onDirectionsError(String error);

}
