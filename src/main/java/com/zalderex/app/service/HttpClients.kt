/*
 * Holds two process-wide OkHttp clients, built once when the object is first used: a plain one,
 * and one whose cookies persist in shared preferences through PersistentCookieJar.
 */
package com.zalderex.app.service

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zalderex.app.application.HFEApp
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClients {
   val client: OkHttpClient
   val cookieClient: OkHttpClient

   init {
      // Both clients use the same timeouts: 10 s to connect, 30 s to write and 690 s to read.
      client = OkHttpClient.Builder()
         .connectTimeout(10, TimeUnit.SECONDS)
         .writeTimeout(30, TimeUnit.SECONDS)
         .readTimeout(690, TimeUnit.SECONDS)
         .build()

      cookieClient = OkHttpClient.Builder()
         .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(HFEApp.context)))
         .connectTimeout(10, TimeUnit.SECONDS)
         .writeTimeout(30, TimeUnit.SECONDS)
         .readTimeout(690, TimeUnit.SECONDS)
         .build()
   }
}
