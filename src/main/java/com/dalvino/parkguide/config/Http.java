/*
 * Provides one shared OkHttp client with 60-second connect, read and write timeouts. Its cookie
 * jar keeps cookies in memory and in SharedPreferences, so they survive process restarts.
 * clearCookies empties that jar.
 */
package com.dalvino.parkguide.config;

import com.dalvino.parkguide.application.HFEApp;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Http {

    public OkHttpClient httpClient;
    public ClearableCookieJar cookieJar;

    public Http() {
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(HFEApp.context));
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.cookieJar(cookieJar);
        this.httpClient = okHttpBuilder.build();
    }

    /**
     * Created eagerly when Http is first loaded, so HFEApp.context must already be set before any
     * code touches this class.
     */
    public static final Http instance = new Http();

    public static Http getInstance() {
        return instance;
    }


    public void clearCookies() {
        if (cookieJar != null) {
            cookieJar.clear();
        }
    }


}
