package com.tortetro.wishesjob.util

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tortetro.wishesjob.app.App
import java.io.File

object AppUtil {

    fun getString(@StringRes resId: Int): String = App.AppContext.INSTANCE.getString(resId)

    /**
     * True when the app speaks Tibetan ("bo"), the language of the *Zang fields.
     */
    fun isZangLanguage(): Boolean = isZangLanguage(App.AppContext.INSTANCE.resources)

    fun isZangLanguage(res: Resources): Boolean {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            res.configuration.locale
        }
        return locale.language == "bo"
    }

    /**
     * Makes a ViewPager2 less eager to take a sideways swipe: its inner RecyclerView starts paging
     * only after three times the usual touch slop.
     */
    fun desensitization(viewPager: ViewPager2) {
        try {
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            touchSlop.setInt(recyclerView, touchSlop.getInt(recyclerView) * 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls back with true at once when the camera may be used, otherwise after asking the user.
     */
    fun checkCameraPermission(fragment: Fragment, callback: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            callback(true)
            return
        }
        var launcher: ActivityResultLauncher<String>? = null
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "camera_permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            callback(granted)
        }
        launcher.launch(Manifest.permission.CAMERA)
    }

    fun getVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(info).toInt()
    }

    fun copyToClipboard(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun isInstallApp(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Hands the apk at [path] to the system installer through the app's FileProvider.
     */
    fun installApp(context: Context, path: String) {
        val uri = FileProvider.getUriForFile(context, "com.tortetro.wishesjob.fileProvider", File(path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * Deletes everything inside [dir], sub-folders included, and keeps [dir] itself.
     */
    fun deleteFilesInDir(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
