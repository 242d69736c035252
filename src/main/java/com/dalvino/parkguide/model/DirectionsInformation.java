/*
 * Turns a walking distance in meters into display text: a feet or miles label, a walking time, and
 * the clock time of arrival. All time values come from getTimeInSeconds, which divides the
 * distance by a fixed walking speed.
 */
package com.dalvino.parkguide.model;

import android.content.Context;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.LocationUtils;
import com.dalvino.parkguide.R;

import java.util.Calendar;

public class DirectionsInformation {

    public double distance;

    /**
     * Meters per second; for example, 140 meters takes 100 seconds.
     */
    public static final double WALKING_SPEED = 1.4;

    public DirectionsInformation(double distance) {
        this.distance = distance;
    }

    public String getClockLabel(Context context){
        Calendar calendar = Calendar.getInstance(Config.timeZone);
        // Arrival time is now, in the configured time zone, plus the walking seconds.
        calendar.add(Calendar.SECOND, getTimeInSeconds());
        return DateFormat.formatTime12(calendar);
    }

    public String getDistanceAndClock(Context context){
        return String.format(context.getString(R.string.map_directions_distance_clock), getDistanceLabel(context), getClockLabel(context));
    }

    public String getDistanceLabel(Context context){
        double mi = LocationUtils.metersToMiles(this.distance);
        double ft = LocationUtils.metersToFeet(this.distance);
        // Values over 1000 feet are shown in miles; 1000 feet or less stay in feet.
        if(ft > 1000){
            return String.format(context.getString(R.string.map_directions_distance_mi), mi);
        }else{
            return String.format(context.getString(R.string.map_directions_distance_ft), ft);
        }
    }

    public double getTimeInMinutes(){
        return Integer.valueOf(getTimeInSeconds()).doubleValue() / 60;
    }

    public int getTimeInSeconds(){
        // The cast truncates, so 100.9 seconds becomes 100; both minute methods build on this
        // whole-second value.
        return Double.valueOf(distance/ WALKING_SPEED).intValue();
    }

    public String getTimeLabel(Context context){
        int time = getTimeInSeconds();
        // Under a minute gets a fixed label. Otherwise minutes are rounded to the nearest whole
        // number: 150 seconds is 2.5 minutes, which rounds to 3.
        if(time < 60){
            return context.getString(R.string.map_directions_less_than_min);
        }else {
            double mins = Integer.valueOf(time).doubleValue() / 60;
            return String.format(context.getString(R.string.map_directions_mins), Double.valueOf(Math.round(mins)).intValue());
        }
    }

}
