// Stand-in for the push SDK's receiver base: it turns the SDK's broadcasts into the callbacks that the
// app's subclass implements. The app's manifest declares the subclass with an intent filter for ACTION.
package co.acoustic.mobile.push.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import co.acoustic.mobile.push.sdk.api.attribute.AttributesOperation;
import co.acoustic.mobile.push.sdk.api.broadcast.EventBroadcastHandler;
import co.acoustic.mobile.push.sdk.api.event.Event;
import co.acoustic.mobile.push.sdk.api.notification.NotificationDetails;
import co.acoustic.mobile.push.sdk.location.MceLocation;
import co.acoustic.mobile.push.sdk.plugin.inbox.InboxMessagesClient;

import java.util.Date;
import java.util.List;

public abstract class MceBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "co.acoustic.mobile.push.sdk.NOTIFIER";
    static final String EXTRA_EVENT = "event";
    static final String EXTRA_OPERATION = "operation";
    static final String SDK_REGISTERED = "sdkRegistered";
    static final String ATTRIBUTES_OPERATION = "attributesOperation";
    static final String INBOX_COUNT_UPDATE = "inboxCountUpdate";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these three events reach their callbacks in this stub, and every other intent goes
        // to onNonMceBroadcast, so callbacks such as onMessage, onNotificationAction or
        // onSessionStart never fire here, while the real SDK calls them when pushes arrive,
        // actions are taken and sessions start or end.
        String event = ACTION.equals(intent.getAction()) ? intent.getStringExtra(EXTRA_EVENT) : null;
        if (SDK_REGISTERED.equals(event)) {
            onSdkRegistered(context);
        } else if (ATTRIBUTES_OPERATION.equals(event)) {
            onAttributesOperation(context, (AttributesOperation) intent.getSerializableExtra(EXTRA_OPERATION));
        } else if (INBOX_COUNT_UPDATE.equals(event)) {
            onInboxCountUpdate(context);
        } else {
            onNonMceBroadcast(context, intent);
        }
    }

    /** Tells the app's receivers that the inbox changed: onInboxCountUpdate, and the inbox plug-in's INBOX_UPDATE_ACTION. */
    public static void notifyInboxCountUpdate(Context context) {
        MceSdk.broadcast(context, INBOX_COUNT_UPDATE, null);
        context.sendBroadcast(new Intent(InboxMessagesClient.INBOX_UPDATE_ACTION).setPackage(context.getPackageName()));
    }

    public abstract void onSdkRegistered(Context context);

    public abstract void onSdkRegistrationChanged(Context context);

    public abstract void onSdkRegistrationUpdated(Context context);

    public abstract void onMessagingServiceRegistered(Context context);

    public abstract void onC2dmError(Context context, String errorId);

    public abstract void onMessage(Context context, NotificationDetails notificationDetails, Bundle extras);

    public abstract void onNotificationAction(Context context, Date actionTime, String pushType, String actionType, String actionValue);

    public abstract void onIllegalNotification(Context context, Intent intent);

    public abstract void onActionNotRegistered(Context context, String actionType);

    public abstract void onActionNotYetRegistered(Context context, String actionType);

    public abstract void onInboxCountUpdate(Context context);

    public abstract void onNonMceBroadcast(Context context, Intent intent);

    public abstract void onLocationEvent(Context context, MceLocation location,
                                         EventBroadcastHandler.LocationType locationType,
                                         EventBroadcastHandler.LocationEventType locationEventType);

    public abstract void onLocationUpdate(Context context, Location location);

    public abstract void onSessionStart(Context context, Date sessionStartDate);

    public abstract void onSessionEnd(Context context, Date sessionEndDate, long sessionDurationInMinutes);

    public abstract void onAttributesOperation(Context context, AttributesOperation attributesOperation);

    public abstract void onEventsSend(Context context, List<Event> events);
}
