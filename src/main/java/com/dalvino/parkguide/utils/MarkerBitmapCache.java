/*
 * Three static maps keep marker bitmaps so each is built once: a caller checks with a has method,
 * then either gets the stored bitmap or builds one and puts it. Only the put methods add entries,
 * and nothing here removes them.
 */
package com.dalvino.parkguide.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Map marker bitmaps kept for the life of the process: closed icons and white pins by list id,
 * wait-time icons by list id and minutes.
 */
public class MarkerBitmapCache {
    private static final HashMap<String, Bitmap> icons = new HashMap<>();
    private static final HashMap<String, Bitmap> pins = new HashMap<>();
    private static final HashMap<String, Bitmap> sizedIcons = new HashMap<>();

    /**
     * A key stored with a null bitmap still counts as present, and get then returns null for it.
     */
    public static boolean hasIconBitmap(String id) {
        return icons.containsKey(id);
    }

    public static Bitmap getIconBitmap(String id) {
        return icons.get(id);
    }

    public static void putIconBitmap(String id, Bitmap bitmap) {
        icons.put(id, bitmap);
    }

    public static boolean hasPinBitmap(String id) {
        return pins.containsKey(id);
    }

    public static Bitmap getPinBitmap(String id) {
        return pins.get(id);
    }

    public static void putPinBitmap(String id, Bitmap bitmap) {
        pins.put(id, bitmap);
    }

    public static boolean hasSizedIconBitmap(String id, int waitTime) {
        // The key joins id and minutes, so id "a1" with 15 minutes becomes "a1:15", kept apart
        // from "a1:20".
        return sizedIcons.containsKey(id + ":" + waitTime);
    }

    public static Bitmap getSizedIconBitmap(String id, int waitTime) {
        return sizedIcons.get(id + ":" + waitTime);
    }

    public static void putSizedIconBitmap(String id, int waitTime, Bitmap bitmap) {
        sizedIcons.put(id + ":" + waitTime, bitmap);
    }
}
