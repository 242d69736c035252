package com.dalvino.parkguide.utils

import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class OkHttpMainThreadCallback: Callback {
        /**
         * Any HTTP status reaches onSuccess, including error codes. Callers must check code
         * themselves.
         */
        override fun onResponse (call: Call, response: Response) {
            val code = response.code
            // The body is read here, before posting, because string() consumes the stream and may
            // block.
            val body = try { response.body?.string() } catch (e: IOException) { onFailure(call, e); return }
            if (body != null) {
                // network operations are successful, but that doesn't mean your request was successful
                // run on main thread
                Handler(Looper.getMainLooper()).post {
                    onSuccess(call, code, body, response)
                }
            } else {
                onError(call, Errors.API.NullResponseBody())
            }
        }

        override fun onFailure (call: Call, e: IOException) {
            // handle network failure (off the main thread)
            // run on main thread
            Handler(Looper.getMainLooper()).post {
                onError(call, e as Exception)
            }
        }

        abstract fun onSuccess (call: Call, code: Int, body: String, response: Response)

        abstract fun onError (call:Call, exception: Exception)
    }
