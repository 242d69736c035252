/*
 * Opens the dialer or an SMS view from a given Uri, and reads or changes window brightness. The
 * brightness helpers act only when the Context itself is an Activity; a wrapper yields null or
 * does nothing.
 */
package com.zalderex.app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.dialPhone(uri: Uri){
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = uri
    startActivity(intent)
}

fun Context.launchSMS(uri: Uri){
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = uri
    startActivity(intent)
}

val Context.screenBrightness: Float? get() = (this as? Activity)?.window?.attributes?.screenBrightness

fun Context.setBrightness(brightness: Float){
    val layout = (this as? Activity)?.window?.attributes
    layout?.apply { screenBrightness = brightness }
    (this as? Activity)?.let { it.window.attributes = layout }
}
