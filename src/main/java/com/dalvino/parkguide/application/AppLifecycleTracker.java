/*
 * Counts the app's started activities to detect when the whole app moves between foreground and
 * background. onActivityStarted and onActivityStopped share a counter and a configuration-change
 * flag. The first start after the count reaches zero prunes schedule alerts and counts a launch.
 * The last stop stops location updates, saves the list and notifies the toast manager. Location
 * updates are requested on every activity start, following the per-activity rule in
 * startLocationIfAllowed.
 */
package com.dalvino.parkguide.application;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dalvino.parkguide.activities.OnboardingActivity;
import com.dalvino.parkguide.activities.SplashActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.dalvino.parkguide.service.ToastManager;
import com.dalvino.parkguide.utils.MyLog;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop. A new activity starts before the old one
     * stops, so moving from one activity to another goes 1 to 2 to 1 and never reaches zero.
     */
    public int activeActivityCount = 0;

    /** True while the last stopped activity is being recreated for a configuration change. */
    private boolean isChangingConfigurations = false;

    public final void startLocationIfAllowed(Activity activity) {
        // Splash and onboarding only start GPS once location permission has been granted
        if (activity instanceof SplashActivity || activity instanceof OnboardingActivity){

            // Because of the OnboardingActivity check, onboarding never starts updates here.
            // SplashActivity starts them only when coarse location permission is granted, and
            // every other activity starts them unconditionally in the outer else.
            if(!(activity instanceof OnboardingActivity)
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){

                PositionManager.getInstance().startLocationUpdates(activity);

            }else{
                // Don't start GPS
                MyLog.log("Not starting gps here...");
            }

        }else {
            PositionManager.getInstance().startLocationUpdates(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Rotating a single activity: onStop drops the count to 0 with the flag set, so background
        // work is skipped. The recreated activity's onStart then sees count 0 with the flag still
        // set, so this foreground work is skipped as well.
        if(activeActivityCount == 0 && !isChangingConfigurations){
            // Transitioning from the background to the foreground
            ScheduleAlertManager.getInstance().removeInvalidAlerts();
            ToastManager.instance.incrementLaunchCount();
        }
        // Reset after the check so that only the start directly following a configuration-change
        // stop is exempt.
        isChangingConfigurations = false;

        startLocationIfAllowed(activity);

        activeActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeActivityCount--;
        // Recorded on every stop so the next onActivityStarted can tell a recreation apart from a
        // real return to the foreground.
        isChangingConfigurations = activity.isChangingConfigurations();

        if(activeActivityCount == 0 && !isChangingConfigurations){
            // We're transitioning from a foreground state, to a background state
            PositionManager.getInstance().stopLocationUpdates();

            // Save the mylist to disk
            MyList.save(activity);

            ToastManager.instance.onDismissed();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


}
