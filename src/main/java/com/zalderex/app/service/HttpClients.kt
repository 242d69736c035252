package com.zalderex.app.service

import com.google.android.gms.internal.mlkit_vision_barcode.V7
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Both clients share the same timeouts, and only cookieClient keeps cookies.
 */
object HttpClients {
   val client: OkHttpClient
   val cookieClient: OkHttpClient

   init {
      // A connection fails after 10 s, while a read may wait up to 690 s.
      client = OkHttpClient.Builder()
         .connectTimeout(10, TimeUnit.SECONDS)
         .writeTimeout(30, TimeUnit.SECONDS)
         .readTimeout(690, TimeUnit.SECONDS)
         .build()

      cookieClient = OkHttpClient.Builder()
         .cookieJar(V7(10))
         .connectTimeout(10, TimeUnit.SECONDS)
         .writeTimeout(30, TimeUnit.SECONDS)
         .readTimeout(690, TimeUnit.SECONDS)
         .build()
   }
}
