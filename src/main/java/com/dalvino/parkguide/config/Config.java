/*
 * Holds app-wide settings as static fields read from Android resources, grouped into map, image
 * loader, API and sync, time zone, marker, alert and commerce settings. loadAll runs every loader
 * with one Context. Until it or the matching loader runs, the fields keep their Java defaults
 * (null, 0, false), apart from defaultLocale. Sync intervals are stored as their integer resources
 * multiplied by 1000, and the API credentials are pre-encoded into a Basic authorization header
 * that callers can attach as is. Image loader setup also initialises the shared ImageLoader
 * singleton with caching defaults.
 */
package com.dalvino.parkguide.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dalvino.parkguide.R;

import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.ZoneId;

public class Config {

    /**
     * Fixed at Locale.US rather than taken from the device; no loader here changes it.
     */
    public static Locale defaultLocale = Locale.US;

    /**
     * Both this and zoneId are built from the same zone name in loadTimeZone, one for java.util
     * dates and one for threetenbp dates.
     */
    public static TimeZone timeZone;
    public static ZoneId zoneId;

    public static int markersMinZoomAda;
    public static int markersMinZoomToDisableClustering;
    public static int markersReferenceZoom;
    public static int markersReferenceDistance;
    public static int markersForceClusteringOnMinZoom;
    /**
     * Read from a dimen resource as a float and widened to double.
     */
    public static double markersMaxPercentageToDisableClustering;
    public static int markersMaxItemsToConsiderCluster;

    /**
     * Raw int array from resources, kept in the order declared there.
     */
    public static int[] waitTimeFilterIntervals;
    public static String alertTextDefault, scheduleAlertTextDefault, scheduleAlertDisclaimerDefault, alertTitle;

    public static boolean commerceEnabled;
    public static String commerceApiKey;
    public static String commerceBaseUrl;

    /**
     * Built in loadMapSettings from two corner coordinate pairs; see the ordering rule there.
     */
    public static LatLngBounds mapBounds;
    public static float mapMinZoom;
    public static float mapMaxZoom;
    public static LatLng mapOffparkCenter;
    public static float mapOffparkDefaultZoom;
    public static float mapInparkDefaultZoom;
    public static boolean mapDirectionsEnabled;
    public static float mapDirectionsMinDistance;
    public static String customDirections;
    public static int mapBearing;

    public static String apiBaseUrl;
    public static String apiEndpointIndex;
    public static String apiParkId;
    public static String apiAuthHeader;
    /**
     * Each sync value below is its integer resource multiplied by 1000.
     */
    public static long syncIndexUpdate;
    public static long syncIndexMaxAge;
    public static long syncCheck;

    public static String waitTimesEndpoint;
    public static long syncWaitTimesUpdate;
    public static long syncWaitTimesMaxAge;

    public static String showsEndpoint;
    public static long syncShowsUpdate;
    public static long syncShowsMaxAge;

    public static long syncRoutesUpdate;
    public static long syncRoutesMaxAge;

    public static long syncCommerceProductListUpdate;
    public static long syncCommerceProductListMaxAge;

    public static String restaurantsEndpoint;

    public static String trainScheduleEndpoint;

    /**
     * Apart from logging, each loader only reads resources and assigns fields, except
     * configureImageLoader, which also initialises the global ImageLoader. Calling loadAll again
     * simply reassigns every field.
     */
    public static void loadAll(Context context) {
        Config.loadMapSettings(context);
        Config.configureImageLoader(context);
        Config.loadApiSettings(context);
        Config.loadTimeZone(context);
        Config.loadMarkerSettings(context);
        Config.loadAlertSettings(context);
        Config.loadCommerceSettings(context);
    }

    public static void loadApiSettings(Context context) {
        apiBaseUrl = context.getString(R.string.config_api_base_url);
        apiEndpointIndex = context.getString(R.string.config_api_endpoint_index);
        apiParkId = context.getString(R.string.config_api_park_id);
        // Builds an HTTP Basic credential from the user and password joined by a colon, then
        // Base64-encoded. For user a and password b, a:b encodes to YTpi, giving Basic YTpi.
        // NO_WRAP keeps the output on one line, because a line break would corrupt the header
        // value. getBytes uses the platform default charset.
        apiAuthHeader = "Basic " + Base64.encodeToString((context.getString(R.string.config_api_auth_user) +
                ":" + context.getString(R.string.config_api_auth_password)).getBytes(), Base64.NO_WRAP);
        // Scaled by 1000, so a resource value of 30 is stored as 30000.
        syncIndexUpdate = Utils.getIntegerRes(context, R.integer.config_sync_index_update) * 1000;
        syncIndexMaxAge = Utils.getIntegerRes(context, R.integer.config_sync_index_maxage) * 1000;
        syncCheck = Utils.getIntegerRes(context, R.integer.config_sync_check) * 1000;

        waitTimesEndpoint = context.getString(R.string.config_api_wait_times);
        syncWaitTimesUpdate = Utils.getIntegerRes(context, R.integer.config_sync_wait_times_update) * 1000;
        syncWaitTimesMaxAge = Utils.getIntegerRes(context, R.integer.config_sync_wait_times_maxage) * 1000;

        showsEndpoint = context.getString(R.string.config_api_endpoint_shows);
        syncShowsUpdate = Utils.getIntegerRes(context, R.integer.config_sync_shows_update) * 1000;
        syncShowsMaxAge = Utils.getIntegerRes(context, R.integer.config_sync_shows_maxage) * 1000;

        syncRoutesUpdate = Utils.getIntegerRes(context, R.integer.config_sync_routes_update) * 1000;
        syncRoutesMaxAge = Utils.getIntegerRes(context, R.integer.config_sync_routes_maxage) * 1000;

        restaurantsEndpoint = context.getString(R.string.config_api_restaurants);

        trainScheduleEndpoint = context.getString(R.string.config_api_train_schedule);

        MyLog.log("Base URL: " + apiBaseUrl);
    }

    public static void loadCommerceSettings(Context context) {
        Resources resources = context.getResources();
        commerceEnabled = resources.getBoolean(R.bool.config_commerce_enabled);
        commerceApiKey = resources.getString(R.string.config_commerce_api_key);
        commerceBaseUrl = resources.getString(R.string.config_commerce_base_url);
        // Uses the same 1000 scaling as the API sync intervals.
        syncCommerceProductListUpdate = Utils.getIntegerRes(context, R.integer.config_sync_commerce_product_list_update) * 1000;
        syncCommerceProductListMaxAge = Utils.getIntegerRes(context, R.integer.config_sync_commerce_product_list_maxage) * 1000;

        MyLog.log("Commerce Base URL: " + commerceBaseUrl);
    }

    public static void configureImageLoader(Context context) {
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        // Memory and disk caching become the defaults for every display call that does not pass
        // its own DisplayImageOptions.
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        DisplayImageOptions displayOptions = displayOptionsBuilder.build();


        // Uses the application context so the global loader does not keep a reference to a
        // passed-in activity.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context.getApplicationContext());
        config.defaultDisplayImageOptions(displayOptions);
        ImageLoaderConfiguration configuration = config.build();
        // ImageLoader is a process-wide singleton, so this configuration applies to all image
        // loads in the app.
        ImageLoader.getInstance().init(configuration);


    }

    public static void loadMapSettings(Context context) {

        // Coordinates are read as floats, so they keep about seven significant digits before being
        // widened to double for LatLng.
        LatLng northeast = new LatLng(
                Utils.getFloatRes(context, R.dimen.config_map_bounds_north_east_latitude),
                Utils.getFloatRes(context, R.dimen.config_map_bounds_north_east_longitude)
        );
        LatLng southwest = new LatLng(
                Utils.getFloatRes(context, R.dimen.config_map_bounds_south_west_latitude),
                Utils.getFloatRes(context, R.dimen.config_map_bounds_south_west_longitude)
        );
        // LatLngBounds takes the southwest corner first. It throws IllegalArgumentException if the
        // southwest latitude is greater than the northeast latitude, so the resources must keep
        // that order.
        Config.mapBounds = new LatLngBounds(southwest, northeast);
        Config.mapMinZoom = Utils.getFloatRes(context, R.dimen.config_map_min_zoom);
        Config.mapMaxZoom = Utils.getFloatRes(context, R.dimen.config_map_max_zoom);
        Config.mapOffparkCenter = new LatLng(
                Utils.getFloatRes(context, R.dimen.config_map_offpark_center_latitude),
                Utils.getFloatRes(context, R.dimen.config_map_offpark_center_longitude)
        );
        Config.mapOffparkDefaultZoom = Utils.getFloatRes(context, R.dimen.config_map_offpark_default_zoom);
        Config.mapInparkDefaultZoom = Utils.getFloatRes(context, R.dimen.config_map_inpark_default_zoom);

        Config.mapDirectionsEnabled = Utils.getBooleanRes(context, R.bool.config_map_directions_enabled);
        Config.mapDirectionsMinDistance = Utils.getFloatRes(context, R.dimen.config_map_directions_min_distance);
        String mapGoogleDirectionsKey = context.getString(R.string.config_map_directions_google_api_key);
        boolean mapGoogleDirectionsEnabled = context.getResources().getBoolean(R.bool.config_map_directions_google);
        Config.customDirections = context.getString(R.string.config_map_custom_directions);

        // Read as an integer, so the bearing can only be a whole number of degrees.
        mapBearing = Utils.getIntegerRes(context, R.integer.config_map_bearing);
    }

    public static void loadMarkerSettings(Context context) {
        markersMinZoomAda = Utils.getIntegerRes(context, R.integer.config_markers_min_zoom_ada);
        markersMinZoomToDisableClustering = Utils.getIntegerRes(context, R.integer.config_markers_min_zoom_to_disable_clustering);
        markersReferenceZoom = Utils.getIntegerRes(context, R.integer.config_markers_reference_zoom);
        markersReferenceDistance = Utils.getIntegerRes(context, R.integer.config_markers_reference_distance);
        markersForceClusteringOnMinZoom = Utils.getIntegerRes(context, R.integer.config_markers_force_clustering_on_min_zoom);
        // The only marker setting held as a fractional value, read from a dimen resource.
        markersMaxPercentageToDisableClustering = Utils.getFloatRes(context, R.dimen.config_markers_max_percentage_to_disable_clustering);
        markersMaxItemsToConsiderCluster = Utils.getIntegerRes(context, R.integer.config_markers_max_items_to_consider_cluster);
    }

    public static void loadAlertSettings(Context context) {
        Resources resources = context.getResources();
        // An empty array resource gives a zero-length array, not null.
        waitTimeFilterIntervals = resources.getIntArray(R.array.config_wait_time_filter_intervals);
        alertTextDefault = resources.getString(R.string.alerts_alert_text_default);
        scheduleAlertTextDefault = resources.getString(R.string.schedule_alert_text_default);
        scheduleAlertDisclaimerDefault = resources.getString(R.string.schedule_alert_disclaimer_default);
        alertTitle = resources.getString(R.string.alerts_alert_title);
    }

    public static void loadTimeZone(Context context){
        // The same name feeds both zone types, but they fail differently on an unknown ID.
        // TimeZone.getTimeZone quietly falls back to GMT, while ZoneId.of throws, so a bad
        // resource value stops loading at the next line.
        String timeZoneName = context.getString(R.string.config_default_timezone);
        timeZone = TimeZone.getTimeZone(timeZoneName);
        zoneId = ZoneId.of(timeZoneName);
    }

}
