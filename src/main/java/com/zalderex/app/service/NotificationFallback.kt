/*
 * Turns a broadcast carrying title, message, time and type extras into a high-priority
 * notification that opens SplashActivity in a fresh task when tapped. The channel is created on
 * each receipt before notifying. When both time and type are present, the delay since that time is
 * reported to analytics.
 */
package com.zalderex.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zalderex.app.R
import com.zalderex.app.activities.SplashActivity
import java.time.ZonedDateTime

class NotificationFallback : BroadcastReceiver() {
    override fun onReceive(context: Context, i: Intent) {
        val channelId = context.getString(R.string.alt_notification_channel_id)
        val title = i.getStringExtra("title")
        val body = i.getStringExtra("message")
        // -1 marks a missing time, which skips the analytics event below.
        val timestamp = i.getLongExtra("time", -1)
        val type = i.getStringExtra("type")

        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // The collapsed text has newlines replaced by spaces, while the expanded BigTextStyle
        // keeps the raw body.
        val b = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.icon).setContentTitle(title).setContentText(body?.replace("\n", " ") ?: "")
            .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body)).setContentIntent(pi)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.run {
            val name = context.getString(R.string.notification_channel_name_alt)
            val desc = context.getString(R.string.notification_channel_description_alt)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = desc

            if (timestamp != -1L && type != null) {
                // Milliseconds from the scheduled time to now; e.g. time 1000 received at 1500
                // gives 500.
                val delay = ZonedDateTime.now().toInstant().toEpochMilli() - timestamp
                AnalyticsService.trackEvent(AnalyticsEvent.ScheduledAlarmTriggered(type, delay))
            }

            createNotificationChannel(channel)
            // The id is the body's hash, so a later broadcast with the same message replaces the
            // earlier notification; a null body hashes to 0.
            notify(body.hashCode(), b.build())
        }
    }
}
