/*
 * Receives callbacks from the push messaging SDK; the one with an effect is SDK registration,
 * which turns on the SDK's location support when fine location permission has been granted.
 * Registration changes and updates, messaging service registration, and session start and end are
 * only logged. Every other callback is an empty override that ignores its event.
 */
package com.dalvino.parkguide.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import co.acoustic.mobile.push.sdk.api.MceBroadcastReceiver;
import co.acoustic.mobile.push.sdk.api.attribute.AttributesOperation;
import co.acoustic.mobile.push.sdk.api.broadcast.EventBroadcastHandler;
import co.acoustic.mobile.push.sdk.api.event.Event;
import co.acoustic.mobile.push.sdk.api.notification.NotificationDetails;
import co.acoustic.mobile.push.sdk.location.LocationManager;
import co.acoustic.mobile.push.sdk.location.MceLocation;

import com.dalvino.parkguide.utils.MyLog;

import java.util.Date;
import java.util.List;

public class MyMceBroadcastReceiver extends MceBroadcastReceiver {
  @Override
  public void onSdkRegistered(Context context) {
    MyLog.log("IBM SDK registered, enabling location support");
    // Without fine location permission, location support is left off at registration.
    if (PositionManager.hasFineLocationPermission(context)) {
      LocationManager.enableLocationSupport(context);
    }
  }

  @Override
  public void onSdkRegistrationChanged(Context context) {
    MyLog.log("IBM SDK registration changed");
  }

  @Override
  public void onSdkRegistrationUpdated(Context context) {
    MyLog.log("IBM SDK registration updated");
  }

  @Override
  public void onMessagingServiceRegistered(Context context) {
    MyLog.log("IBM SDK messaging service registered");
  }

  /**
   * Empty overrides such as this one discard their arguments, so errors, messages, notification
   * actions and attribute or event sends have no effect in the app.
   */
  @Override
  public void onC2dmError(Context context, String errorId) {

  }

  @Override
  public void onMessage(Context context, NotificationDetails message, Bundle extras) {

  }

  @Override
  public void onNotificationAction(Context context, Date receiptDate, String actionType, String actionData, String messageId) {

  }

  @Override
  public void onIllegalNotification(Context context, Intent payload) {

  }

  @Override
  public void onActionNotRegistered(Context context, String handledBy) {

  }

  @Override
  public void onInboxCountUpdate(Context context) {

  }

  @Override
  public void onActionNotYetRegistered(Context context, String handledBy) {

  }

  @Override
  public void onNonMceBroadcast(Context context, Intent intent) {

  }

  /**
   * Location events and updates are ignored here even though onSdkRegistered may enable location
   * support.
   */
  @Override
  public void onLocationEvent(Context context, MceLocation location, EventBroadcastHandler.LocationType type, EventBroadcastHandler.LocationEventType eventType) {

  }

  @Override
  public void onLocationUpdate(Context context, Location location) {

  }

  @Override
  public void onSessionStart(Context context, Date curSessionStartTime) {
    MyLog.log("IBM SDK session started");
  }

  @Override
  public void onSessionEnd(Context context, Date curSessionStartTime, long sessionLength) {
    MyLog.log("IBM SDK session ended");
  }

  @Override
  public void onAttributesOperation(Context context, AttributesOperation operations) {

  }

  @Override
  public void onEventsSend(Context context, List<Event> event) {

  }
}
