/*
 * Static wrapper around one shared FirebaseAnalytics instance. initialize stores that instance,
 * and trackScreen reports the current screen. Builder collects event parameters in a Bundle and
 * logs them when send is called. Until initialize has run, sent events are dropped.
 */
package com.dalvino.parkguide.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;

    public static class Builder {
        public Bundle params = new Bundle();
        public String eventName;

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public static Builder forEvent(String eventName) {
            return new Builder(eventName);
        }

        public void send() {
            // Does nothing while the shared instance is null, so events built before initialize
            // are lost rather than queued.
            if (Analytics.getFirebaseAnalytics() != null) {
                Analytics.getFirebaseAnalytics().logEvent(this.eventName, this.params);
            }
        }

        /**
         * Returns this so that parameters can be chained between forEvent and send; putting the
         * same key again overwrites the earlier value.
         */
        public Builder withString(String key, String value) {
            this.params.putString(key, value);
            return this;
        }

        public Builder withBoolean(String key, boolean value) {
            this.params.putBoolean(key, value);
            return this;
        }
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static void initialize(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void trackScreen(Activity activity, String screenName) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setCurrentScreen(activity, screenName, (String) null);
        } else if (activity != null) {
            // With no instance yet, this call only initializes from the activity. The screen is
            // not reported until a later call.
            initialize(activity);
        }
    }
}
