/*
 * Adapts OkHttp's background callbacks so subclasses handle results on the Android main thread
 * through a main-looper Handler. A present body is read fully before the code and text are posted,
 * a read error goes through onFailure, and a missing body is reported as NullResponseBody.
 */
package com.zalderex.app.extensions

import android.os.Handler
import android.os.Looper
import com.zalderex.app.utils.Errors.API.NullResponseBody
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class OkHttpMainThreadCallback : Callback {

    abstract fun onResponseMainThread(call: Call, responseCode: Int, responseString: String, response: Response)
    abstract fun onFailureMainThread(call: Call, e: Exception)


    override fun onFailure(call: Call, e: IOException) {
        val handler = Handler(Looper.getMainLooper())
        val callback = this
        val r = Runnable {
            callback.onFailureMainThread(call,e)
        }
        handler.post(r)
    }

    override fun onResponse(call: Call, response: Response) {
        val resBody = response.body
        if (resBody != null) {
            // The body is read here because string() blocks on network I/O, which must stay off
            // the main thread.
            val body = try { resBody.string() } catch (e: IOException) { onFailure(call, e); return }
            val handler = Handler(Looper.getMainLooper())
            val callback = this
            val code = response.code

            val r = Runnable { callback.onResponseMainThread(call, code, body, response) }
            handler.post(r)
        } else {
            onFailureMainThread(call, NullResponseBody)
        }
    }
}
