/*
 * Converts meters to feet by multiplying by 3.28084, or to miles by dividing by 1609.344.
 */
package com.dalvino.parkguide.utils;

public class LocationUtils {
    public static double metersToFeet(double meters) {
        return meters * 3.28084;
    }

    public static double metersToMiles(double meters) {
        return meters / 1609.344;
    }
}
