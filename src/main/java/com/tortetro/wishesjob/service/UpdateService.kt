/*
 * Runs as a bound service that downloads an update APK on request and reports back over a
 * Messenger. A client binds and sends a Message whose data holds "url" and "version", with replyTo
 * set. ServiceHandler stores that replyTo and calls downApk, which downloads to a temp file,
 * renames it to the versioned APK, and replies with MSG_DOWN_PROGRESS and MSG_DOWN_COMPLETE
 * messages. A failed download is retried every five seconds until onDestroy sets destroyed and
 * clears retryHandler. On Android O and later, onCreate also puts the service in the foreground.
 */
package com.tortetro.wishesjob.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import androidx.core.app.NotificationCompat

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.lib_download.DownloadConfig
import com.tortetro.wishesjob.lib_download.core.DownloadListener
import com.tortetro.wishesjob.lib_download.core.DownloadTask
import com.tortetro.wishesjob.lib_download.model.DownloadModel
import com.tortetro.wishesjob.util.AppUtil

import java.io.File
import java.lang.ref.WeakReference

class UpdateService : Service() {

    companion object {
        private const val TAG = "UpdateService"

        /**
         * Values of Message.what sent to the client: completion carries "destPath", and progress
         * carries "soFarBytes" and "totalBytes".
         */
        const val MSG_DOWN_COMPLETE = 1
        const val MSG_DOWN_PROGRESS = 2
    }

    /**
     * Reply target of the most recent request. Each new request replaces it, and while it is null,
     * progress and completion are simply not sent.
     */
    private var replyMessenger: Messenger? = null
    private val retryHandler = Handler(Looper.getMainLooper())
    /**
     * Set in onDestroy so that a retry which has already been posted but has not yet run does not
     * start a new download.
     */
    private var destroyed = false
    private val mMessenger = Messenger(ServiceHandler(this))

    /**
     * Receives client requests and holds the service weakly, so a queued message does not keep a
     * destroyed service reachable. A missing "version" becomes an empty string, and a message
     * without "url" starts nothing.
     */
    private class ServiceHandler(service: UpdateService) : Handler() {

        private val mService: WeakReference<UpdateService> = WeakReference(service)

        override fun handleMessage(msg: Message) {
            val url = msg.data.getString("url")
            val version = msg.data.getString("version") ?: ""
            Logger.i("UpdateService url：$url")

            mService.get()?.replyMessenger = msg.replyTo
            if (url != null) {
                mService.get()?.downApk(url, version, false)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        showNotification()
        DownloadConfig.setContext(application).setThreadNum(1)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mMessenger.binder
    }

    override fun onDestroy() {
        destroyed = true
        retryHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
    }


    private fun sendDownComplete(destPath: String) {
        val msg = Message.obtain()
        msg.what = MSG_DOWN_COMPLETE
        val bundle = Bundle().apply {
            putString("destPath", destPath)
        }
        msg.data = bundle
        try {
            replyMessenger?.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    private fun sendDownProgress(soFarBytes: Int, totalBytes: Int) {
        val msg = Message.obtain()
        msg.what = MSG_DOWN_PROGRESS
        val bundle = Bundle().apply {
            putInt("soFarBytes", soFarBytes)
            putInt("totalBytes", totalBytes)
        }
        msg.data = bundle
        try {
            replyMessenger?.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads url into filesDir as update<version>.apk, or reports completion at once if that
     * file already exists. isRetry false marks a fresh request, which empties filesDir and calls
     * resetDownloadTask. isRetry true comes from onError and calls download() without clearing.
     */
    fun downApk(url: String, version: String, isRetry: Boolean) {
        filesDir?.let {
            val tempPath = it.absolutePath + File.separator + "update.temp"
            val destPath = it.absolutePath + File.separator + "update" + version + ".apk"
            val destFile = File(destPath)
            // Rejects a version that would place the file outside filesDir. For example, "1.2"
            // gives filesDir/update1.2.apk and passes, while "a/b" gives filesDir/updatea/b.apk,
            // whose parent differs, so the method returns without any reply.
            if (destFile.canonicalFile.parentFile != it.canonicalFile) {
                Logger.i("UpdateService invalid version：$version")
                return
            }
            if (destFile.exists()) {
                sendDownComplete(destPath)
                return
            }
            val model = DownloadModel(url, tempPath)

            val task = DownloadTask(model, object : DownloadListener {
                override fun onCancel() {

                }

                // Moves the finished temp file to the versioned name before notifying the client,
                // so the exists() check above short-circuits later requests for the same version.
                override fun onComplete() {
                    val file = File(destPath)
                    File(tempPath).renameTo(file)
                    Logger.i("dev ------------- completed ")
                    sendDownComplete(destPath)
                }

                override fun onDownloading(progress: Long, total: Long) {
                    Logger.i("dev ------------- progress : $progress -- total : $total")
                    sendDownProgress(progress.toInt(), total.toInt())
                }

                override fun onError(msg: String) {
                    Logger.i("dev ------------- error " + Thread.currentThread().name)
                    // Retry the download after a short delay
                    retryHandler.postDelayed({
                        // Re-enters downApk with isRetry true, so filesDir is not cleared between
                        // attempts.
                        if (!destroyed) {
                            downApk(url, version, true)
                        }
                    }, 5000)
                }
            })
            // Clearing runs only after the exists() check, so a fresh request for a new version
            // removes earlier APKs and the temp file; the directory is recreated if it is missing.
            if (!isRetry) {
                AppUtil.deleteFilesInDir(it)
                if (!it.exists()) {
                    it.mkdirs()
                }
                task.resetDownloadTask()
            } else {
                task.download()
            }
        }
    }

    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW)
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this, "notification_id")
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setContentTitle("用活路，有活路")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build()
            // Uses notification id 123 on channel "notification_id"; onDestroy removes it with
            // stopForeground(true) on the same API levels.
            startForeground(123, notification)
        }
    }

}
