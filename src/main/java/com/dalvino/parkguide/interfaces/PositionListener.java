/*
 * Listener that receives the new Location when the position changes.
 */
package com.dalvino.parkguide.interfaces;

import android.location.Location;

public interface PositionListener
{
    void onPositionChanged(Location location);
}
