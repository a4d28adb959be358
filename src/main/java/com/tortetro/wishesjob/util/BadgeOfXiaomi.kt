/*
 * Shows the badge count by replacing all of this app's notifications with a single "badge" channel
 * notification that carries the count. The count is set through setNumber and, where the
 * notification object has an extraNotification field, also through its setMessageCount by
 * reflection.
 */
package com.tortetro.wishesjob.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.app.App

object BadgeOfXiaomi {

    /**
     * Resolved once from the application-wide context on first use. If the cast fails it is null,
     * and cancelAll, channel creation and notify are then skipped.
     */
    private val notificationManager by lazy {
        App.AppContext.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    fun setBadges(context: Context, num: Int) {
        // Cancels every notification of this app first, so only the new one carries a count.
        notificationManager?.cancelAll()

        val channel = NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_DEFAULT)
        channel.setShowBadge(true)
        notificationManager?.createNotificationChannel(channel)

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
                Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        val title = "同颂活路"
        // A count of 0 still posts a notification, with different text and number 0.
        val content = if (num == 0) {
            "暂无待处理事项"
        } else {
            "您有${num}条待审批信息"
        }

        val notification = NotificationCompat.Builder(context, "badge")
            .setContentTitle(title)
            .setContentText(content)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setChannelId("badge")
            .setNumber(num)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .build()

        try {
            // When the field or method is missing, the exception is printed and the notification
            // is posted with setNumber alone.
            val field = notification.javaClass.getDeclaredField("extraNotification")
            val extraNotification = field.get(notification)
            val method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            method.invoke(extraNotification, num)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val id = (System.currentTimeMillis() / 1000).toInt()
        notificationManager?.notify(id, notification)
    }
}
