/*
 * Takes a file handed to the app as a content URI, either in the intent data or in EXTRA_STREAM,
 * and turns it into a local path that FilePreviewActivity can read. Both initViews and onNewIntent
 * pass the intent to getFileFromUri, which resolves the path on an io thread and shows the file
 * name. While that runs, all buttons are disabled, so gotoPreview cannot read filePath before the
 * background work has set it. Any other scheme is ignored, which leaves filePath null so that
 * every upload button only shows a toast.
 */
package com.tortetro.wishesjob.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.ActivityFileReciveBinding
import com.tortetro.wishesjob.util.FileUriUtils
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File

class FileProviderActivity : BaseActivity() {
    companion object {
        const val PICKER_REPERTORY = "PICKER_REPERTORY"
        const val PICKER_MATERIAL = "PICKER_MATERIAL"
    }

    private lateinit var mBinding: ActivityFileReciveBinding
    /**
     * Null until a content URI is resolved; it is then set either from the provider's DATA column
     * or to the path returned by FileUriUtils.
     */
    private var filePath: String? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_file_recive)
        mBinding.btnCancel.setOnClickListener {
            finish()
        }
        mBinding.btnUpdateRepertory.setOnClickListener {
            // Upload types are 1 for repertory, 2 for material and 3 for budget, sent to
            // FilePreviewActivity as "uploadType".
            gotoPreview(1)
        }
        mBinding.btnUpdateMaterial.setOnClickListener {
            gotoPreview(2)
        }
        mBinding.btnUpdateBudget.setOnClickListener {
            gotoPreview(3)
        }

        getFileFromUri(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        getFileFromUri(intent)
    }

    /**
     * Stays on this screen with a toast when the path is empty or no longer exists, so the preview
     * never receives a missing file; otherwise it finishes, so this screen leaves the back stack.
     */
    private fun gotoPreview(type: Int) {
        if (filePath.isNullOrEmpty()){
            SingleToast.show(this, "选取失败或数据为空")
            return
        }
        if (!File(filePath).exists()) {
            SingleToast.show(this, "选取失败或数据为空")
            return
        }

        val intent = Intent(this, FilePreviewActivity::class.java)
        intent.putExtra("uploadType", type)
        intent.putExtra("filePath", filePath)
        startActivity(intent)
        finish()
    }

    /**
     * Strips every directory part for both separators, so "a/b\\c.xlsx" gives "c.xlsx", while
     * "dir/", "." or ".." fall back to the current millisecond time.
     */
    private fun fileNameOf(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base.isEmpty() || base == "." || base == "..") {
            System.currentTimeMillis().toString()
        } else {
            base
        }
    }

    /**
     * The separator is appended so a sibling such as "/data/data/pkgX" does not match the prefix
     * "/data/data/pkg". canonicalPath resolves ".." and symlinks before the check, and an
     * exception counts as false, which sends the caller to the stream fallback.
     */
    private fun isReadableForeignFile(path: String): Boolean {
        return try {
            val file = File(path)
            val own = File(applicationInfo.dataDir).canonicalPath + File.separator
            file.canRead() && !file.canonicalPath.startsWith(own)
        } catch (e: Exception) {
            false
        }
    }

    private fun getFileFromUri(intent: Intent?) {
        if (null == intent) return
        // EXTRA_STREAM is read only when the intent has no data URI; with neither, nothing
        // happens.
        val uri = intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return

        if (uri.scheme == "content") {
            mBinding.btnCancel.text = "文件读取中"
            mBinding.btnCancel.isEnabled = false
            mBinding.btnUpdateMaterial.isEnabled = false
            mBinding.btnUpdateRepertory.isEnabled = false
            mBinding.btnUpdateBudget.isEnabled = false

            mCompositeDisposable.add(
                Observable.create<String> {
                    var result = false
                    // DATA gives a legacy absolute path, which providers may leave out or return
                    // as null; DISPLAY_NAME is the fallback label.
                    val ss = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
                    val cursor = contentResolver.query(uri, ss, null, null, null)
                    var name = ""
                    var idx: Int
                    // use closes the cursor even when reading a column throws.
                    if (cursor != null) cursor.use {
                        if (cursor.moveToFirst()) {
                            idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (idx > -1) {
                                val path = cursor.getString(idx)
                                result = path != null && isReadableForeignFile(path)
                                if (result) this.filePath = path
                                if (path != null) {
                                    name = try {
                                        // With no slash, lastIndexOf gives -1, so the substring
                                        // starts at 0 and keeps the whole path.
                                        path.substring(path.lastIndexOf("/") + 1)
                                    } catch (e: Exception) {
                                        path
                                    }
                                }
                            } else {
                                idx = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                                name = cursor.getString(idx)
                            }
                        }
                    }

                    if (name.isEmpty()) {
                        name = uri.toString()
                    }
                    // The name is sent before the stream copy so the label updates while the copy
                    // is still running.
                    it.onNext(name)

                    // No usable file path column: resolve the path from the uri's input stream
                    if (!result) {
                        filePath = FileUriUtils.getPathFromInputStreamUri(this, uri, fileNameOf(name))
                        Logger.e("riri -------- $filePath")
                    }
                    it.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<String>() {
                        override fun onNext(name: String) {
                            mBinding.tvName.text = name
                        }

                        override fun onComplete() {
                            mBinding.btnCancel.text = "取消"
                            mBinding.btnCancel.isEnabled = true
                            mBinding.btnUpdateMaterial.isEnabled = true
                            mBinding.btnUpdateRepertory.isEnabled = true
                            mBinding.btnUpdateBudget.isEnabled = true
                        }

                        override fun onError(e: Throwable) {
                            // Reuses onComplete so the buttons are enabled again even on failure;
                            // filePath may then be null, and gotoPreview shows its toast.
                            onComplete()
                        }
                    })

            )
        }
    }
}
