package com.dalvino.parkguide.utils;

import android.util.Log;

/**
 * The app's log, one tag for every message. A null message is logged as "null".
 */
public class MyLog {
    public static final String TAG = "ParkGuide";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
