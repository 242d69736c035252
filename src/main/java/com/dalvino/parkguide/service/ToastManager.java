/*
 * Chooses at most one promotional toast taken from the synced Index. nextToastToShow combines
 * three gates: an optional geofence check, a launch-count threshold from remote config, and a
 * per-item "shown" flag saved in Prefs under a hash of the item. Showing a toast records the flag
 * and resets the launch counter.
 */
package com.dalvino.parkguide.service;

import com.dalvino.parkguide.model.CarouselItem;
import com.dalvino.parkguide.model.Index;
import com.dalvino.parkguide.utils.MyLog;

public final class ToastManager {
    public static final ToastManager instance = new ToastManager();
    /**
     * Static and kept only in memory, so it starts at 0 in each process and counts launches made
     * through incrementLaunchCount since then.
     */
    public static int launchCount = 0;

    public final void incrementLaunchCount() {
        launchCount++;
    }

    public final void markShown(CarouselItem carouselItem) {
        // Saving the flag here is what keeps the same item from being shown again on later
        // launches.
        Prefs.instance.putBoolean2(ToastManagerKt.hash(carouselItem), true);

        // reset launch count after the toast is marked as shown
        launchCount = 0;
    }

    public final CarouselItem getToastItem() {
        // When the toast is configured as geofenced, having no fix counts as being outside.
        if (FBConfigKt.isToastGeofenced(FBConfig.INSTANCE) && !PositionManager.isCurrentlyInGeofence()) {
            MyLog.debug("User outside of geofence, no toast");

            return null;
        }

        Index index = Info.getInstance().index;

        return index == null ? null : index.getToastMessage();
    }

    /**
     * Returning a toast also marks it shown, so callers must display what they get; a second call
     * will not return the same item.
     */
    public final CarouselItem nextToastToShow() {
        CarouselItem toast = getToastItem();

        if (toast == null) {
            MyLog.debug("No toast available for display");

            return null;
        }

        if (shouldShow(toast)) {
            MyLog.debug("Going to display toast with title: " + toast.caption);
            // mark as shown
            markShown(toast);

            // return the toast to display to the user
            return toast;
        }

        return null;
    }

    public final boolean wasShown(CarouselItem toast) {
        return Prefs.instance.getBoolean(ToastManagerKt.hash(toast));
    }

    public final boolean shouldShow(CarouselItem toast) {
        // Doesn't get displayed again if it's already been displayed
        if (wasShown(toast)) {
            MyLog.debug("Already showed toast with title: " + toast.caption);

            return false;
        }

        // Make sure enough opens have happened before this is displayed
        if (launchCount < FBConfigKt.getToastDisplayAfterLaunching(FBConfig.INSTANCE)) {
            MyLog.debug("Not enough launches to display toast " + launchCount + " (" + FBConfigKt.getToastDisplayAfterLaunching(FBConfig.INSTANCE) + ')');

            return false;
        } else {
            // should show this toast!
            MyLog.debug("Launch count has been reached, going to display"
                    + launchCount + " - "
                    + FBConfigKt.getToastDisplayAfterLaunching(FBConfig.INSTANCE)
            );

            return true;
        }
    }

    public final void onDismissed() {}
}
