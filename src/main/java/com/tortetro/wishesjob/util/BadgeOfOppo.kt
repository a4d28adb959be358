/*
 * Gives the Oppo badge the same notification path as BadgeOfXiaomi.
 */
package com.tortetro.wishesjob.util

import android.content.Context

object BadgeOfOppo {

    fun setBadges(context: Context, num: Int) {
        BadgeOfXiaomi.setBadges(context, num)
    }
}
