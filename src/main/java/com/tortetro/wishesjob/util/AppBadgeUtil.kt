/*
 * Sets the launcher badge count by dispatching to a per-vendor helper, and also holds shared
 * helpers for those vendor helpers. setBadgeNum picks one helper based on RomUtils checks, and
 * BadgeOfVIVO uses getLauncherClassName and invokeIntconstants. The private methods post either a
 * notification that carries the count or launcher broadcasts.
 */
package com.tortetro.wishesjob.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity

object AppBadgeUtil {

    /**
     * The checks run in the listed order and the first match wins; on any other ROM, nothing
     * happens.
     */
    fun setBadgeNum(context: Context, num: Int) {
        when {
            RomUtils.isVivo() -> BadgeOfVIVO.setBadges(context, num)
            RomUtils.isHuawei() -> BadgeOfHuaWei.setBadges(context, num)
            RomUtils.isHonor() -> BadgeOfHonor.setBadges(context, num)
            RomUtils.isXiaomi() -> BadgeOfXiaomi.setBadges(context, num)
            RomUtils.isOppo() -> BadgeOfOppo.setBadges(context, num)
        }
    }


    /**
     * Posts a notification on channel "badge" whose setNumber carries the count; a zero or
     * negative count posts nothing.
     */
    private fun setBadgeNotification(context: Context, num: Int) {
        if (num <= 0) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
        val channel = NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_DEFAULT)
        channel.setShowBadge(true)
        manager.createNotificationChannel(channel)

        val mainIntent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                mainIntent,
                PendingIntent.FLAG_IMMUTABLE
        )

        val title = "同颂活路"
        val content = "您有${num}条待审批信息"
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

        // The id is the current time in whole seconds, so calls in different seconds add separate
        // notifications, and two calls in the same second replace one another.
        val id = (System.currentTimeMillis() / 1000).toInt()
        manager.notify(id, notification)
    }


    private fun setBadgeOfSamsung(context: Context, num: Int) {
        try {
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                putExtra("badge_count", num)
                putExtra("badge_count_package_name", context.packageName)
                // This may be null when no launcher activity resolves, in which case the extra is
                // null.
                putExtra("badge_count_class_name", getLauncherClassName(context))
            }
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends two launcher broadcasts, one keyed by the flattened launch component and one by
     * package name. It returns without sending anything if the app has no launch intent.
     */
    private fun setBadgeOfHTC(context: Context, num: Int) {
        try {
            val component = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
                    ?: return

            val intent1 = Intent("com.htc.launcher.action.SET_NOTIFICATION").apply {
                putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString())
                putExtra("com.htc.launcher.extra.COUNT", num)
            }
            context.sendBroadcast(intent1)

            val intent2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT").apply {
                putExtra("packagename", component.packageName)
                putExtra("count", num)
            }
            context.sendBroadcast(intent2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLauncherClassName(context: Context): String? {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setPackage(context.packageName)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Tries default-only matches first, then any match, and returns null if neither resolves.
        val resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) ?: pm.resolveActivity(intent, 0)
        return resolveInfo?.activityInfo?.name
    }

    /**
     * Reads a public static int field by reflection, for example
     * Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND for BadgeOfVIVO. It returns default_value if the
     * class or field is missing, unreadable, or not an Int.
     */
    fun invokeIntconstants(classStr: String?, name: String?, default_value: Int): Int {
        var value = default_value
        try {
            try {
                val clazz = Class.forName(classStr)
                val field = clazz.getField(name)
                value = field.get(clazz) as Int
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
        }

        return value
    }
}
