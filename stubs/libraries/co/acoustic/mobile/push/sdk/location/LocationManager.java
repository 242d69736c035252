// Stand-in for the push SDK's location switch: it keeps that the app enabled location support.
package co.acoustic.mobile.push.sdk.location;

import android.content.Context;

public class LocationManager {
    private static boolean enabled;

    public static void enableLocationSupport(Context context) {
        enabled = true;
    }

    public static boolean isLocationSupportEnabled() {
        return enabled;
    }
}
