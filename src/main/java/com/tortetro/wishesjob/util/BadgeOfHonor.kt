/*
 * Calls the change_badge method of the launcher's content provider with a Bundle of the package,
 * the launcher class and the count. Any exception, such as one from a missing provider, is printed
 * and swallowed, so callers never see a failure.
 */
package com.tortetro.wishesjob.util

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Sets the number on the app icon through the Honor launcher's badge provider.
 */
object BadgeOfHonor {

    fun setBadges(context: Context, num: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", AppBadgeUtil.getLauncherClassName(context))
            bundle.putInt("badgenumber", num)
            context.contentResolver.call(
                Uri.parse("content://com.hihonor.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
