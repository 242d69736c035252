// Stand-in for the push SDK's start-up call: registers the install, as the SDK does when the app starts.
package co.acoustic.mobile.push.sdk.api;

import android.app.Application;

public class MceApplication {
    public static void init(Application application) {
        MceSdk.register(application);
    }
}
