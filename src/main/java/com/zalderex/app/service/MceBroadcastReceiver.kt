/*
 * Subclasses the Acoustic push SDK's broadcast receiver so the app can react to SDK callbacks, and
 * leaves every callback except onSdkRegistered empty. When the SDK reports registration, the
 * receiver looks up a position through the Hilt ServiceProvider entry point and checks
 * fine-location permission. Only when both are present does it switch on the SDK's location
 * support. No state is kept between callbacks, so each call decides afresh.
 */
package com.zalderex.app.service

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import co.acoustic.mobile.push.sdk.api.attribute.AttributesOperation
import co.acoustic.mobile.push.sdk.api.broadcast.EventBroadcastHandler
import co.acoustic.mobile.push.sdk.api.event.Event
import co.acoustic.mobile.push.sdk.api.notification.NotificationDetails
import co.acoustic.mobile.push.sdk.location.LocationManager
import co.acoustic.mobile.push.sdk.location.MceLocation
import co.acoustic.mobile.push.sdk.plugin.inbox.RichInboxActivity
import com.zalderex.app.extensions.tryOrNull
import dagger.hilt.EntryPoints
import java.util.Date

/**
 * The SDK creates this receiver and calls the overridden callbacks. The base class is written with
 * its full name because this class has the same simple name.
 */
class MceBroadcastReceiver : co.acoustic.mobile.push.sdk.api.MceBroadcastReceiver() {
  override fun onAttributesOperation(context: Context, attributesOperation: AttributesOperation) {
    // no-op
  }

  override fun onC2dmError(context: Context, s: String) {
    // no-op
  }

  override fun onEventsSend(context: Context, list: List<Event>) {
    // no-op
  }

  override fun onIllegalNotification(context: Context, intent: Intent) {
    // no-op
  }

  override fun onInboxCountUpdate(context: Context) {
    // no-op
  }

  override fun onLocationEvent(
    context: Context,
    mceLocation: MceLocation,
    locationType: EventBroadcastHandler.LocationType,
    locationEventType: EventBroadcastHandler.LocationEventType,
  ) {
    // no-op
  }

  override fun onLocationUpdate(context: Context, location: Location) {
    // no-op
  }

  override fun onMessage(context: Context, notificationDetails: NotificationDetails, bundle: Bundle) {
    // no-op
  }

  override fun onMessagingServiceRegistered(context: Context) {
    // no-op
  }

  override fun onNonMceBroadcast(context: Context, intent: Intent) {
    // no-op
  }

  override fun onNotificationAction(
    context: Context,
    date: Date,
    s: String,
    s1: String,
    s2: String,
  ) {
    // no-op
  }

  override fun onSdkRegistered(context: Context) {
    // Location support needs two things: a non-null position from the ServiceProvider entry point and a granted
    // fine-location permission. If the entry point lookup throws, tryOrNull yields null, so the
    // result is false instead of a crash.
    val hasLocationSupport =
      tryOrNull { EntryPoints.get(context.applicationContext, ServiceProvider::class.java).position }
        ?.let {
          // The permission check runs only for a non-null position. The chain yields a Boolean?,
          // so a null position and a denied permission both end as false after the comparison to
          // true.
          ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
          ) == PackageManager.PERMISSION_GRANTED
        } == true
    // Location support is only enabled from this callback, because the registration-changed and
    // registration-updated callbacks do nothing. A permission granted later therefore takes effect
    // only when onSdkRegistered fires again.
    if (hasLocationSupport) {
      LocationManager.enableLocationSupport(context)
      RichInboxActivity()
    }
  }

  override fun onSdkRegistrationChanged(context: Context) {
    // no-op
  }

  override fun onSdkRegistrationUpdated(context: Context) {
    // no-op
  }

  override fun onSessionEnd(context: Context, date: Date, sessionCount: Long) {
    // no-op
  }

  override fun onSessionStart(context: Context, date: Date) {
    // no-op
  }

  override fun onActionNotRegistered(context: Context, s: String) {
    // no-op
  }

  override fun onActionNotYetRegistered(context: Context, s: String) {
    // no-op
  }
}
