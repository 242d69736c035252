/*
 * A latitude and longitude pair that can be built from strings and turned into a Google Maps
 * LatLng.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class MapLocation implements Serializable{
    public double latitude;
    public double longitude;

    public MapLocation() {
    }

    public MapLocation(double lat, double lon) {
        this.latitude = lat;
        this.longitude = lon;
    }

    /**
     * Returns null if either string is null or fails Double.parseDouble. For example, "45.5" and
     * "abc" print a stack trace and give null.
     */
    public static MapLocation fromLatLonStrings(String lat, String lon) {
        if (lat == null || lon == null) {
            return null;
        }
        try {
            double mapLat = Double.parseDouble(lat);
            double mapLon = Double.parseDouble(lon);
            return new MapLocation(mapLat, mapLon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @JsonIgnore
    public LatLng getLocation() {
        if (latitude == 0 || longitude == 0) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }
}
