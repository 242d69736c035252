/*
 * Posts a high-priority system notification built from the "title" and "message" extras of the
 * intent it receives. Tapping the notification starts SplashActivity in a new task that replaces
 * any existing one. On Android 8.0 and later the notification channel named by string resources is
 * created before posting.
 */
package com.dalvino.parkguide.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalvino.parkguide.activities.SplashActivity;
import com.dalvino.parkguide.R;

public class NotificationFallback extends BroadcastReceiver {

    public static final String NOTIFICATION_MESSAGE="message";
    public static final String NOTIFICATION_TITLE="title";
    public static final String NOTIFICATION_OR_INAPP_ALERT="com.dalvino.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT";

    public NotificationFallback() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String channelId = context.getString(R.string.notification_channel_id);

      String message = intent.getStringExtra(NOTIFICATION_MESSAGE);
      String title = intent.getStringExtra(NOTIFICATION_TITLE);

      Intent notificationIntent = new Intent(context, SplashActivity.class);
      // NEW_TASK with CLEAR_TASK clears the app's existing task so the tap restarts at the splash
      // screen.
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // Request code 0 and the same target give every notification an equal PendingIntent;
      // FLAG_IMMUTABLE keeps its intent from being filled in by whoever sends it.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
          notificationIntent, PendingIntent.FLAG_IMMUTABLE);

      // Collapsed text joins lines with spaces while BigTextStyle shows the original line breaks
      // when expanded; setDefaults(-1) turns on all default sound, vibration and lights.
      NotificationCompat.Builder builder =
          new NotificationCompat.Builder(context,channelId)
              .setSmallIcon(R.drawable.ic_notification_icon)
              .setContentTitle(title)
              .setContentText(message.replace("\n", " "))
              .setPriority(NotificationCompat.PRIORITY_HIGH)
              .setAutoCancel(true)
              .setDefaults(-1)
              .setStyle(
                  new NotificationCompat.BigTextStyle().bigText(message)
              )
              .setContentIntent(pendingIntent);

      NotificationManager notificationManager =
          (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

      if (notificationManager != null) {
        // Create an Android Notification Channel if required
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          CharSequence name = context.getString(R.string.notification_channel_name);
          String description = context.getString(R.string.notification_channel_description);
          int importance = NotificationManager.IMPORTANCE_HIGH;
          // Creating a channel whose ID already exists does not reset its importance, so this runs
          // on each broadcast without overriding the user's channel settings.
          NotificationChannel channel = new NotificationChannel(channelId, name, importance);
          channel.setDescription(description);
          notificationManager.createNotificationChannel(channel);
        }
        // send the notification to notification center
        notificationManager.notify(message.hashCode(), builder.build());
      }
    }
}
