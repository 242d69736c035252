/*
 * String cache with expiry, built on Reservoir. put stores a value and its expiry time under two
 * keys made from one base key. getCached returns the value only while both keys exist and the
 * expiry time has not passed.
 */
package com.dalvino.parkguide.service;

import android.content.Context;

import com.anupcowkur.reservoir.Reservoir;

import java.io.IOException;
import java.util.Date;

public class Cache {
    public static String dateSuffix = "_date";
    public static String objSuffix = "_obj";

    public static String getCached(String key) {
        try {
            if (Reservoir.contains(key + dateSuffix) && Reservoir.contains(key + objSuffix)) {
                Long expireDate = (Long) Reservoir.get(key + dateSuffix, Long.class);
                String result = (String) Reservoir.get(key + objSuffix, String.class);
                // Expired entries return null but stay in storage until a later put overwrites
                // them.
                if (expireDate.longValue() > new Date().getTime()) {
                    return result;
                }
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void initialize(Context ctx) {
        try {
            Reservoir.init(ctx, 20971520L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void put(String key, String value, long duration) {
        try {
            // Expiry is an absolute time in epoch milliseconds: a put with duration 60000 made at
            // time T expires at T + 60000.
            Long expireDate = new Date().getTime() + duration;
            Reservoir.put(key + objSuffix, value);
            Reservoir.put(key + dateSuffix, expireDate);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
