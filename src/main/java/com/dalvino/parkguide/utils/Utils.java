/*
 * Static helpers that read typed resources, look up string and drawable resources by name at run
 * time, and start the details, map, video and web screens. Each opener builds an explicit Intent,
 * puts its objects under fixed extra keys and starts it from the given Activity or Context.
 */
package com.dalvino.parkguide.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalvino.parkguide.activities.DetailsActivity;
import com.dalvino.parkguide.activities.MapActivity;
import com.dalvino.parkguide.activities.VideoActivity;
import com.dalvino.parkguide.activities.WebViewActivity;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.WebViewConfig;

import org.parceler.Parcels;

/**
 * Resource readers and the screens that open an activity's details, the map, a video or a page.
 */
public class Utils {
    public static int getIntegerRes(Context context, int id) {
        return context.getResources().getInteger(id);
    }

    /**
     * The resource is a float dimen item, such as a latitude or a zoom level.
     */
    public static float getFloatRes(Context context, int id) {
        return ResourcesCompat.getFloat(context.getResources(), id);
    }

    public static boolean getBooleanRes(Context context, int id) {
        return context.getResources().getBoolean(id);
    }

    public static int getColorRes(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * An unknown name gives "".
     */
    public static String getStringByName(Context context, String name) {
        // getIdentifier searches this package's string resources by bare name and returns 0 when
        // none matches; 0 is checked first because getString would throw for it.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * An unknown name gives 0.
     */
    public static int getDrawableId(Context context, String name) {
        // Callers must check for 0 before handing the id to anything that loads a drawable.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    public static void openDetails(Activity activity, HFEActivity hfeActivity) {
        // Delegates with no calendar activity, so the details screen gets only the "activity"
        // extra.
        openDetailsWithCalendar(activity, hfeActivity, null);
    }

    /**
     * The calendar activity, when given, ties the details to one day's times.
     */
    public static void openDetailsWithCalendar(Activity activity, HFEActivity hfeActivity, CalendarActivity calendarActivity) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        // The receiving screen can only find these objects under these exact keys, so a key
        // changed here must change there too.
        intent.putExtra("activity", hfeActivity);
        // With no calendar activity the extra is left out altogether rather than stored as null.
        if (calendarActivity != null) {
            intent.putExtra("calendarActivity", calendarActivity);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the map with directions to the activity.
     */
    public static void openMap(Activity activity, HFEActivity hfeActivity) {
        Intent intent = new Intent(activity, MapActivity.class);
        // The map screen gets the activity under "activityForDirections", a different key from the
        // "activity" the details screen uses.
        intent.putExtra("activityForDirections", hfeActivity);
        activity.startActivity(intent);
    }

    public static void openVideo(Activity activity, String url) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("videoUrl", url);
        activity.startActivity(intent);
    }

    public static void openWebView(Context context, WebViewConfig config) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Parcels.wrap turns the Parceler-annotated config into a Parcelable, so the receiving
        // side needs Parcels.unwrap to get it back.
        intent.putExtra("webViewConfig", Parcels.wrap(config));
        context.startActivity(intent);
    }

    public static void openWebViewUrl(Activity activity, String title, String url) {
        // The title and url are packed into a WebViewConfig and sent through openWebView.
        openWebView(activity, new WebViewConfig(title, url));
    }
}
