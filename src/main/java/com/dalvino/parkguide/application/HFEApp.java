package com.dalvino.parkguide.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import co.acoustic.mobile.push.sdk.api.MceApplication;
import co.acoustic.mobile.push.sdk.plugin.inbox.InboxMessagesClient;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Cache;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.service.WaitTimeAlertManager;
import com.google.firebase.FirebaseApp;

import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * The older app's Application: holds the application context for code that has none, and sets up
 * what every screen relies on before the first activity starts.
 */
public class HFEApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // First: Info, UserManager and ToastManager read Prefs as soon as they are touched.
        Prefs.init(this);
        // Loads threetenbp's time-zone rules (the TZDB its jar carries) before Config reads a zone.
        ZoneRulesProvider.refresh();
        Config.loadAll(this);
        Cache.initialize(this);
        // Firebase, from the google-services values, before Analytics and the remote config use it.
        FirebaseApp.initializeApp(this);
        Analytics.initialize(this);
        ScheduleAlertManager.init(context);
        WaitTimeAlertManager.init(context);
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());

        MceApplication.init(this);
        ContextCompat.registerReceiver(this, Info.INSTANCE.getInboxUpdaterReceiver(),
                new IntentFilter(InboxMessagesClient.INBOX_UPDATE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        UserManager.INSTANCE.refreshOnStart();
    }
}
