package com.tortetro.wishesjob.util

import android.content.Context
import android.content.Intent

object PackageUtils {

    /**
     * Opens the launcher screen of the installed app [packageName]; does nothing when it is not
     * installed.
     */
    fun startThirdApp(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
