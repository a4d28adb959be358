/*
 * Sets the launcher badge through one of two channels chosen at call time: a content-provider call
 * on newer OS releases, and a broadcast otherwise. Both channels pass the package name, the
 * launcher class from AppBadgeUtil, and the count. Errors are printed and swallowed.
 */
package com.tortetro.wishesjob.util

import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

object BadgeOfVIVO {

    fun setBadges(context: Context, num: Int) {
        if (isSupportNewApi()) {
            newApi(context, num)
        } else {
            oldApi(context, num)
        }
    }

    /**
     * Reads ro.vivo.os.name and ro.vivo.os.version through the hidden SystemProperties.get.
     * "Funtouch" at 12.0 or above and "vos" at 2.0 or above select the new API; for example,
     * "Funtouch" with "11.1" falls back to the broadcast. A version that does not parse as a float
     * throws, is caught, and also gives false.
     */
    private fun isSupportNewApi(): Boolean {
        try {
            val c: Class<*> = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            get.isAccessible = true
            val osName = get.invoke(null, "ro.vivo.os.name", "defName") as String
            val osVersion = get.invoke(null, "ro.vivo.os.version", "0") as String
            if (osName == "Funtouch" && osVersion.toFloat() >= 12.0f) {
                return true
            } else if (osName == "vos" && osVersion.toFloat() >= 2.0f) {
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    // 老版本SDK
    private fun oldApi(context: Context, num: Int) {
        try {
            val intent = Intent()
            intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className", AppBadgeUtil.getLauncherClassName(context))
            intent.putExtra("notificationNum", num)
            // Adds the flag only when reflection finds it; otherwise 0 leaves the flags unchanged.
            intent.addFlags(AppBadgeUtil.invokeIntconstants(
                Intent::class.java.canonicalName,
                "FLAG_RECEIVER_INCLUDE_BACKGROUND",
                0x00000000
            ))
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 新版本SDK
    private fun newApi(context: Context, num: Int) {
        val countUri = Uri.parse("content://com.vivo.abe.provider.launcher.notification.num")
        val bundle = Bundle()
        bundle.putString("package", context.packageName)
        bundle.putString("class", AppBadgeUtil.getLauncherClassName(context))
        bundle.putInt("badgenumber", num)

        // An exception or a null client ends the call silently, without falling back to the
        // broadcast.
        val provider: ContentProviderClient = try {
            context.contentResolver.acquireUnstableContentProviderClient(countUri)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        } ?: return

        try {
            val outBundle: Bundle? = provider.call("change_badge", null, bundle)
            outBundle?.getInt("result")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // close() exists only from API 24, so older levels use release().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                provider.close()
            } else {
                provider.release()
            }
        }
    }
}
