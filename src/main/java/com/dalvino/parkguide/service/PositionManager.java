/*
 * Tracks the device's location and checks it against the park's map bounds. startLocationUpdates
 * first runs the permission state machine in checkLocationPermission, then builds and connects one
 * GoogleApiClient. onConnected then asks the fused provider for high-accuracy fixes every five
 * seconds. Each fix goes to onLocationChanged, which stores it as currentLocation and notifies the
 * registered PositionListeners when shouldUpdateLocation allows. The static helpers all read the
 * shared singleton's currentLocation, so they only give useful answers once a fix has arrived.
 */
package com.dalvino.parkguide.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.acoustic.mobile.push.sdk.location.LocationManager;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.Index;
import com.dalvino.parkguide.utils.LocationUtils;
import com.dalvino.parkguide.utils.MyLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.WeakHashMap;

public class PositionManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Shared by every connection; fixes are requested every 5000 ms and are never delivered faster
     * than that.
     */
    public static final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(5000)
            .setFastestInterval(5000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    public static PositionManager instance;
    public Location currentLocation;
    /**
     * Holds the last location that listeners were notified about, not simply the previous fix, so
     * shouldUpdateLocation measures time and distance from the last notification.
     */
    public Location previousLocation = null;

    public static final Object lock = new Object();
    /**
     * Listeners are weak keys, so a listener with no other strong reference can be dropped without
     * being removed; callers must keep their own reference. The value is only a placeholder.
     */
    public WeakHashMap<PositionListener, Object> listeners = new WeakHashMap<>();

    public GoogleApiClient googleApiClient;

    /**
     * Set to ASKED_WAITING before the system prompt is shown and to ASKED_YES or ASKED_NO by
     * handlePermissionResult; once it leaves DIDNT_ASK, checkLocationPermission never prompts
     * again.
     */
    public PermissionStatus permissionStatus = PermissionStatus.DIDNT_ASK;

    public enum PermissionStatus {
        DIDNT_ASK,
        ASKED_WAITING,
        ASKED_NO,
        ASKED_YES
    }

    public static double distanceFromPoint(double lattitude, double longitude) {
        float distance = distanceFromCurrentLocation(lattitude, longitude);

        return Float.valueOf(distance);
    }

    public static double distanceFromLocation(Location location) {
        LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());

        return distanceFromLatLng(coordinate);
    }

    public static double distanceFromLatLng(LatLng coordinate) {
        return distanceFromPoint(coordinate.latitude, coordinate.longitude);
    }

    public static float distanceBetween(LatLng latLng1, LatLng latLng2) {
        float[] results = new float[1];
        Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude, results);

        return results[0];
    }

    /**
     * Returns feet rather than meters, rounded to the nearest whole foot; for example, 100 m
     * becomes about 328.08 ft, which rounds to 328. When geofence is true and the user is outside
     * the map bounds or has no fix, the result is -1, so callers must treat negative values as "no
     * distance".
     */
    public static int getRoundedDistance(LatLng coordinate, boolean geofence) {
        if (geofence && !isCurrentlyInGeofence()) {
            return -1;
        }

        double dd = LocationUtils.metersToFeet(distanceFromCurrentLocation(coordinate.latitude, coordinate.longitude));

        return Long.valueOf(Math.round(dd)).intValue();
    }

    /**
     * Reads the singleton's latest fix through getLastLocation, so it should only be called after
     * hasLocation returns true.
     */
    public static float distanceFromCurrentLocation(double lattitude, double longitude) {
        float[] results = new float[1];
        Location location = getLastLocation();

        Location.distanceBetween(lattitude, longitude, location.getLatitude(), location.getLongitude(), results);

        return results[0];
    }

    public static PositionManager getInstance() {
        // Locks on the class so that two threads calling this first cannot create two managers.
        synchronized (PositionManager.class) {
            if (instance == null) {
                instance = new PositionManager();
            }
        }

        return instance;
    }

    public static Location getLastLocation() {
        Location location = getInstance().currentLocation;

        return location == null ? null : location;
    }

    public static Location getLocationInGeofence() {
        return isCurrentlyInGeofence() ? getLastLocation() : null;
    }

    public static LatLng getLatLng() {
        Location location = getLastLocation();

        if (location != null) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }

        return null;
    }

    public static boolean hasLocation() {
        Location location = getLastLocation();

        return location != null;
    }

    public static boolean isLocationInGeofence(Location location) {
        LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());

        return isInGeofence(coordinate);
    }

    /**
     * Config.mapBounds is the fixed park rectangle; isInDynamicGeofence uses bounds that come from
     * the synced Index instead.
     */
    public static boolean isInGeofence(LatLng coordinate) {
        return Config.mapBounds.contains(coordinate);
    }

    public static boolean hasFineLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        // On KitKat and later, the single LOCATION_MODE setting decides; if that setting is
        // missing the result is false. Older releases instead list the enabled providers, and an
        // empty or null list means that location is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();

                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Returns false in each of three cases: there is no fix yet, no Index has synced, or the Index
     * defines no dynamic bounds.
     */
    public static boolean isInDynamicGeofence() {
        if (!hasLocation()) {
            return false;
        }

        Index index = Info.getInstance().index;

        if (index == null) {
            return false;
        }

        LatLngBounds bounds = index.getDynamicGeofenceBounds();

        if (bounds == null) {
            return false;
        }

        return bounds.contains(getLatLng());
    }

    public static boolean isCurrentlyInGeofence() {
        return hasLocation() && isLocationInGeofence(getLastLocation());
    }

    /**
     * Location is only worth tracking when directions are enabled and the user is inside the fixed
     * park bounds.
     */
    public static boolean shouldTrackLocation() {
        return Config.mapDirectionsEnabled && isCurrentlyInGeofence();
    }

    public synchronized void addListener(PositionListener listener) {
        listeners.put(listener, lock);
    }

    /**
     * Runs under the same monitor as addListener, so the key set cannot change during iteration
     * from that method. Listeners are called on whichever thread delivered the fix.
     */
    public final synchronized void notifyListeners() {
        Location location = getLastLocation();

        if (location != null) {
            for (PositionListener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onPositionChanged(location);
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        MyLog.debug("Location manager connected");

        // The fused API throws SecurityException when fine location has not been granted; here it
        // is logged and no updates are requested.
        try {
            FusedLocationProviderApi api = LocationServices.FusedLocationApi;

            api.requestLocationUpdates(googleApiClient, locationRequest, this);
        } catch (SecurityException e) {
            MyLog.error("Shouldn't get here ever...");
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        MyLog.debug("Unable to connect to location service.");
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // currentLocation is stored before the check, so getLastLocation and the distance helpers
        // always see the newest fix even when listeners are not told about it.
        currentLocation = location;

        if (shouldUpdateLocation()) {
            MyLog.debug("Received new coordinate: " + location.toString());

            // Advancing previousLocation only when notifying means small movements add up; several
            // sub-meter steps together trigger an update once their total distance passes 1 m.
            previousLocation = currentLocation;

            notifyListeners();
        }
    }

    public void handlePermissionResult(Activity activity, boolean permissionGranted) {
        if (permissionGranted) {
            // permission was granted
            permissionStatus = PermissionStatus.ASKED_YES;
            // Turns on the push SDK's location support before updates start, and does so only on a
            // grant.
            LocationManager.enableLocationSupport(activity);
            // Because the status is now ASKED_YES, checkLocationPermission passes here as long as
            // device location is on.
            startLocationUpdates(activity);
        } else {
            permissionStatus = PermissionStatus.ASKED_NO;
        }
    }

    public final void buildGoogleApiClient(Context context) {
        // Built only once; stopLocationUpdates disconnects the client but keeps it, so a later
        // start reconnects the same client.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * Example: the last notification was at time 0. A fix 30 s later and 0.5 m away returns false.
     * A fix 30 s later and 3 m away returns true. Any fix more than 60 s later returns true
     * whatever the distance.
     */
    public final boolean shouldUpdateLocation() {
        // if we've never updated, update!
        if (previousLocation == null) {
            return true;
        }

        // if it's been a minute since last update, update!
        boolean timed = (currentLocation.getTime() - previousLocation.getTime()) > (60 * 1000);

        if (timed) {
            return true;
        }

        // don't do this if there is no location
        if (getLastLocation() == null) {
            return false;
        }

        // don't update if you aren't moving
        return PositionManager.distanceFromLocation(previousLocation) > 1;
    }

    /**
     * Device location being off always wins and returns false, even if permission was granted.
     */
    public final boolean checkLocationPermission(Context context) {
        if (!isLocationEnabled(context)) {
            MyLog.debug("Location is disabled");

            return false;
        }

        if (permissionStatus == PermissionStatus.ASKED_YES) {
            return true;
        }

        if (permissionStatus == PermissionStatus.DIDNT_ASK) {
            if (context == null) {
                MyLog.error("Can't ask for permission, context is null");
                return false;
            }

            // If permission was already granted outside this flow, this returns true but leaves
            // the status at DIDNT_ASK, so each call re-checks the system.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }

            // Marked as waiting even when the context cannot show the prompt, so later calls
            // return false without asking again until handlePermissionResult changes the status.
            this.permissionStatus = PermissionStatus.ASKED_WAITING;

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
            } else {
                MyLog.debug("Can't ask for permission, context is not activity");
            }
        }

        // permission is pending or was denied
        return false;
    }

    public void startLocationUpdates(Context context) {
        if (!checkLocationPermission(context)) {
            MyLog.debug("Shouldn't start gps...");

            return;
        }

        MyLog.debug("Started listening for GPS updates");

        buildGoogleApiClient(context);

        // Connecting again while connected or connecting would repeat the onConnected request, so
        // it is skipped.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    public void stopLocationUpdates() {
        MyLog.debug("Stopped listening for GPS updates");

        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }
}
