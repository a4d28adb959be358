/*
 * Shows an app upgrade prompt, downloads the new package through UpdateService over a Messenger
 * link, and then starts installation of the downloaded file. getContentView inflates the view,
 * wires the buttons and binds the service, and recycle unbinds it. Tapping update switches to the
 * progress layout and calls downApk, which sends url and version along with a reply Messenger.
 * ClientHandler receives the progress and completion messages and forwards them to onProcess and
 * onComplete. If the service is not yet connected, mPendingDown holds the request until
 * onServiceConnected.
 */
package com.tortetro.wishesjob.dialog

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.format.Formatter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.service.UpdateService
import com.tortetro.wishesjob.util.AppUtil

import java.lang.ref.WeakReference

/**
 * force decides whether cancelling exits the app or just dismisses the dialog. size is the byte
 * count used for every displayed total and percentage.
 */
class UpgradeApkContenter(
    val force: Boolean,
    private val url: String,
    private val version: String,
    private val size: Long,
    val listener: UpdateListener
) : AUniversalContenter<String>() {

    override fun getContentResult(): String? {
        return null
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    private lateinit var mBtnCancel: TextView
    private lateinit var mBtnInstall: TextView
    private lateinit var mTvTotal: TextView
    private lateinit var mProgressView: ProgressBar
    private lateinit var mTvPercent: TextView
    private var serviceMessenger: Messenger? = null // 与Service通信的信使
    private var mBound = false // 是否已绑定Service
    private var mPendingDown = false // Service连接后是否需要开始下载
    private val mMessenger = Messenger(ClientHandler(this)) // 客户端信使

    /**
     * The contenter is held only weakly, so a queued message does not keep a discarded dialog
     * alive, and messages that arrive after it is collected are dropped. The no-argument Handler
     * constructor ties the handler to the looper of the thread that creates the contenter.
     */
    private class ClientHandler constructor(contenter: UpgradeApkContenter) : Handler() {

        private val mContenter: WeakReference<UpgradeApkContenter> = WeakReference(contenter)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 下载进度
                2 -> {
                    mContenter.get()?.let {
                        // Missing data or a missing key reads as 0, so a bare progress message
                        // shows 0 bytes.
                        val soFarBytes = msg.data?.getInt("soFarBytes") ?: 0
                        val totalBytes = msg.data?.getInt("totalBytes") ?: 0
                        it.onProcess(soFarBytes, totalBytes)
                    }
                }
                // 下载完成
                1 -> {
                    mContenter.get()?.let {
                        val destPath = msg.data?.getString("destPath") ?: ""
                        it.onComplete(destPath)
                    }
                }
            }
        }
    }

    // 填充view
    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_apk, parent, false)
        mBtnCancel = view.findViewById(R.id.btnCancel)
        val btnUpdate = view.findViewById<TextView>(R.id.btnUpdate)
        mBtnInstall = view.findViewById(R.id.btnInstall)
        val llVersion = view.findViewById<View>(R.id.llVersion)
        val llProgress = view.findViewById<View>(R.id.llProgress)
        val tvVersion = view.findViewById<TextView>(R.id.tvVersion)
        mProgressView = view.findViewById(R.id.progressBar)
        mTvTotal = view.findViewById(R.id.tvTotal)
        mTvPercent = view.findViewById(R.id.tvPercent)
        tvVersion.text = version

        mBtnCancel.setText(if (force) R.string.app_update_exit else R.string.app_cancel)
        mBtnCancel.setOnClickListener {
            // In forced mode, cancel closes every activity through App and then kills the process,
            // so the app cannot go on without upgrading.
            if (force) {
                App.AppContext.INSTANCE.finishAllActivity()
                android.os.Process.killProcess(android.os.Process.myPid())
            } else {
                // 取消更新,保存忽略标志位
                val appVersion = AppRoom.getAppVersion()
                // The ignore flag is written to the stored version record before the dialog is
                // dismissed, so the choice outlasts this dialog.
                appVersion.ignore = true
                AppRoom.updateAppVersion(appVersion)

                getDialog().dismiss()
                listener.onCancel()
            }
        }
        btnUpdate.setOnClickListener {
            // This hides the version info and the choice buttons and shows the progress area.
            // mBtnCancel stays hidden until onComplete makes it visible again.
            llVersion.visibility = View.GONE
            mBtnCancel.visibility = View.GONE
            btnUpdate.visibility = View.GONE
            llProgress.visibility = View.VISIBLE

            downApk()
        }
        mBtnInstall.setOnClickListener {
            // Install calls downApk again, which sends a fresh download request to the service
            // rather than reopening the earlier destPath.
            downApk()
        }

        // Binding starts while the view is built, before any tap on update. A tap that comes
        // before the connection is handled through mPendingDown.
        bindUpdateService()

        return view
    }

    override fun recycle() {
        unBindUpdateService()
    }

    private fun bindUpdateService() {
        // 绑定Service
        mBound = getDialog().context?.bindService(Intent(getDialog().context, UpdateService::class.java), serviceConnection, Context.BIND_AUTO_CREATE) ?: false
    }

    private fun unBindUpdateService() {
        if (mBound) {
            // The flag is cleared before unbinding, so a second recycle call does nothing.
            mBound = false
            getDialog().context?.unbindService(serviceConnection)
        }
    }

    fun onComplete(destPath: String) {
        val totalBytes = Formatter.formatFileSize(getDialog().context, size)
        mTvPercent.text = "100%"
        mProgressView.progress = 100
        mTvTotal.text = "$totalBytes / $totalBytes"
        mBtnCancel.visibility = View.VISIBLE
        mBtnInstall.visibility = View.VISIBLE

        // Installation starts with the application context and the path the service reported. A
        // completion message without destPath gives an empty path here.
        AppUtil.installApp(App.AppContext.INSTANCE, destPath)
    }

    fun onProcess(soFarBytes: Int, totalBytes: Int) {
        val currentBytes = Formatter.formatFileSize(getDialog().context, soFarBytes.toLong())
        val totalBytes = Formatter.formatFileSize(getDialog().context, size)
        // The percentage uses the constructor size rather than the reported total, so 5242880
        // bytes of a size of 10485760 gives 50. Float arithmetic keeps soFarBytes * 100 from
        // overflowing Int.
        val percent = (soFarBytes * 100.0f / size).toInt()

        mTvTotal.text = "$currentBytes / $totalBytes"
        mTvPercent.text = "$percent%"
        mProgressView.progress = percent
    }

    private fun downApk() {
        // Cancelable is switched off before the connection check, so a deferred request also locks
        // the dialog.
        getDialog().setCancelable(false)
        if (serviceMessenger == null) {
            // onServiceConnected checks this flag and calls downApk again once serviceMessenger is
            // set.
            mPendingDown = true
            return
        }

        val msg = Message.obtain()
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("version", version)
        msg.data = bundle
        // The service replies through mMessenger, which sends progress and completion messages to
        // ClientHandler.
        msg.replyTo = mMessenger   // Service用于回复给客户端的信使
        try {
            // 发送消息给服务器端handler
            serviceMessenger?.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
            serviceMessenger = Messenger(serviceBinder)
            if (mPendingDown) {
                mPendingDown = false
                downApk()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // After a disconnect, the next downApk call is deferred again until the service
            // reconnects.
            serviceMessenger = null
        }
    }

    interface UpdateListener {
        fun onCancel()
    }
}
