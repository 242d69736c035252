/*
 * Supplies lifecycle behaviour shared by the app's screens. On creation it restores saved state
 * and, if essential data needs syncing and cannot be loaded from the caches, replaces the whole
 * task with the splash screen. While a screen is in front, from onResume to onPause, it records a
 * screen view and listens for in-app alert broadcasts. While visible, from onStart to onStop, it
 * asks for a pending resync and then cancels the timer, except on the onboarding screen. Ticket
 * results and permission results are also handled here for every subclass.
 */
package com.dalvino.parkguide.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.dalvino.parkguide.extensions.BundleKt;
import com.dalvino.parkguide.extensions.NavigationUtilsKt;
import com.dalvino.parkguide.model.api.DigitalTicket;
import com.dalvino.parkguide.model.api.GroupedTicket;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.LogKt;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.Alerts;
import com.dalvino.parkguide.views.LoadingAlert;

import icepick.Icepick;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any screen is created, so vector drawables from
        // resources work on every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public LoadingAlert loadingAlert = null;

    /**
     * Returning null skips screen tracking in onResume.
     */
    public abstract String getScreenName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with result 1001 carries a list of DigitalTicket objects under tickets,
        // which are grouped and opened; other result codes are ignored.
        if (requestCode == 1000) {
            switch (resultCode) {
                case 1001:
                    if (data != null) {
                        List<DigitalTicket> tickets = BundleKt.getAPIObjectArray(data, "tickets", DigitalTicket.class);
                        if (tickets != null) {
                            GroupedTicket groupedTicket = new GroupedTicket(tickets);
                            NavigationUtilsKt.openTickets(this, groupedTicket);
                        } else {
                            LogKt.logError("No tickets to display… Should not happen");
                        }
                    } else {
                        LogKt.logError("No ticket data… Should not happen");
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores fields saved in onSaveInstanceState before the data check, so subclasses see
        // them after calling super.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (Info.getInstance().needsSync()) {
            // Load the caches if the data isn't available
            MyLog.info("Essential data missing! Loading from cache!");
            if (!Info.getInstance().allCachesLoaded()) {
                // Failed to load from caches, take them to the Splash
                MyLog.error("Failed to load essential data from cache. Loading splash screen.");
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A subclass can test isFinishing after super.onCreate to skip its own setup, as
                // AddToMyListActivity does.
                finish();
                startActivity(intent);
            } else {
                // Loaded successfully.
                MyLog.info("Loaded essential data from cache.");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is in front.
        unregisterNotificationReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 5 is routed to PositionManager; an empty grantResults array, as when the
        // request is cancelled, counts as denied.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PositionManager.getInstance().handlePermissionResult(this, true);
            } else {
                PositionManager.getInstance().handlePermissionResult(this, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        if (screenName != null) {
            Analytics.trackScreen(this, screenName);
        }
        registerNotificationReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The onboarding screen is left out of the resync here and of the timer cancel in onStop.
        if (!(this instanceof OnboardingActivity)) {
            Info.getInstance().resyncIfRequested();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!(this instanceof OnboardingActivity)) {
            Info.getInstance().cancelTimer();
        }
    }

    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Alerts.INSTANCE.showAlert(BaseActivity.this, intent.getStringExtra("title"), intent.getStringExtra("message"));
            // Ends the ordered broadcast here, so lower-priority receivers do not also handle the
            // alert.
            abortBroadcast();
        }
    };

    public final void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter("com.dalvino.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT");
        // Priority 2 runs this receiver before lower-priority receivers of the same ordered
        // broadcast.
        filter.setPriority(2);
        // Not exported, so only broadcasts sent from this app reach it.
        ContextCompat.registerReceiver(this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregisterNotificationReceiver() {
        unregisterReceiver(notificationReceiver);
    }
}
