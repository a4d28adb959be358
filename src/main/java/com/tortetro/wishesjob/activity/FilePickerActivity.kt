/*
 * Lets the user browse a folder and mark files, then posts each marked file on the default
 * EventBus as a MessageEvent with code 6. On Android R and newer it first checks
 * StorageUtil.isGrantAndroidData. If access is missing it shows a request panel whose button asks
 * for access, and the answer comes back through onActivityResult. Once access is there,
 * initFileList builds the adapter and prepareFileListEntries loads the start folder chosen by the
 * PICKER_TYPE extra, working on an io thread and filling mInternalList on the main thread.
 * Directory clicks and back presses refill mInternalList in place through StorageUtil, and
 * notifyAdapter redraws it.
 */
package com.tortetro.wishesjob.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.model.FileListItem
import com.github.angads25.filepicker.model.MarkedItemList
import com.github.angads25.filepicker.utils.ExtensionFilter
import com.github.angads25.filepicker.widget.MaterialCheckbox
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.FileListAdapterNew
import com.tortetro.wishesjob.databinding.ActivityFilepickerBinding
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.util.StorageUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Screen with two panels, clRequest for the permission request and clPicker for the file list; the
 * code shows only one of them at a time.
 */
class FilePickerActivity:BaseActivity() {

    /**
     * Key and values for the int extra read in initViews. A missing extra, or any value other than
     * 1, 2 or 3, falls to the phone storage branch in prepareFileListEntries.
     */
    companion object Flag{
        const val PICKER_TYPE = "PICKER_TYPE"
        const val PICKER_TYPE_PHONE  = 0
        const val PICKER_TYPE_WE_CHAT = 1
        const val PICKER_TYPE_QQ = 2
        const val PICKER_TYPE_DING_TALK = 3

        /**
         * Request code passed to StorageUtil.requestGrantAndroidData and matched again in
         * onActivityResult.
         */
        const val REQUEST_ANDROID_DATA = 0x111
    }

    private lateinit var mBinding: ActivityFilepickerBinding

    private lateinit var mFileListAdapter:FileListAdapterNew
    /**
     * A val that is refilled in place by StorageUtil and prepareFileListEntries; each refill must
     * be followed by notifyAdapter so the list view redraws.
     */
    private val mInternalList = mutableListOf<FileListItem>()

    private var mPickerType: Int = 0

    /**
     * Both are built in init, before any view exists, and mExtensionFilter is built from this same
     * DialogProperties object. Its locationRoot is set later in prepareFileListEntries.
     */
    private val mDialogProperties: DialogProperties
    private val mExtensionFilter: ExtensionFilter

    init {
        this.mDialogProperties = DialogProperties()
        this.mExtensionFilter = ExtensionFilter(mDialogProperties)
    }


    /**
     * MarkedItemList is used only through static calls, so its selection is cleared here so that
     * marks do not carry into the next picker screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        MarkedItemList.clearSelectionList()
        mInternalList.clear()
    }
    override fun initViews() {

        // A missing intent and a missing extra both give 0, the phone type.
        mPickerType = intent?.getIntExtra(PICKER_TYPE, 0)?:0

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filepicker)

        // Fills the request_html_text format with the word Android and renders the result as
        // legacy HTML.
        mBinding.tvContent.text = HtmlCompat.fromHtml(String.format(getString(R.string.request_html_text), "Android"),HtmlCompat.FROM_HTML_MODE_LEGACY)
        mBinding.cancelPermission.setOnClickListener(View.OnClickListener {
            finish()
        })
        mBinding.goPermission.setOnClickListener(View.OnClickListener {
            // The answer returns through onActivityResult with REQUEST_ANDROID_DATA.
            StorageUtil.requestGrantAndroidData(this, REQUEST_ANDROID_DATA)
        })

        mBinding.cancel.setOnClickListener(View.OnClickListener {
            finish()
        })
        mBinding.select.setOnClickListener(View.OnClickListener {
            // finish is called first, but the loop below still runs within this click. A
            // DocumentFile entry is posted as the DocumentFile for its tree URI, or as an empty
            // string when fromTreeUri returns null. A plain file is posted as its location string.
            finish()
            val selectedFileItem: List<FileListItem> = MarkedItemList.getSelectedFileItem()
            for (fileListItem in selectedFileItem) {
                Logger.i("riri ---------- " + fileListItem.location )
                if (fileListItem.isDocumentFile)
                    EventBus.getDefault().post(MessageEvent(6, DocumentFile.fromTreeUri(this, Uri.parse(fileListItem.location))?:""))
                else
                    EventBus.getDefault().post(MessageEvent(6, fileListItem.location))
            }
        })
        // The button starts disabled, with the blue text at alpha 128 of 255 (about half opacity).
        // This matches the zero-count state set by the checked listener in initFileList.
        mBinding.select.setEnabled(false)
        val color: Int
        // The getColor overload that takes a theme exists only from API 23 (M); older devices use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = resources.getColor(R.color.app_btn_text_color_blue, theme)
        } else {
            color = resources.getColor(R.color.app_btn_text_color_blue)
        }
        mBinding.select.setTextColor(Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)))

        // Below Android R no grant is needed; from R on, the list opens only if access was already
        // given. initFileList is posted to the view's queue, so it runs after this method has
        // returned.
        if (checkPermissionOk()) {
            mBinding.clRequest.post { initFileList() }
        } else {
            mBinding.clRequest.visibility = View.VISIBLE
            mBinding.clPicker.visibility = View.GONE
        }
    }

    private fun checkPermissionOk(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || StorageUtil.isGrantAndroidData(this)
    }

    /**
     * Must run after initViews has set mBinding. It swaps the panels, creates mFileListAdapter,
     * wires the listeners and then loads the start folder.
     */
    private fun initFileList() {
        mBinding.clRequest.visibility = View.GONE
        mBinding.clPicker.visibility = View.VISIBLE

        mFileListAdapter = FileListAdapterNew(this, mInternalList, mDialogProperties)
        mBinding.listView.adapter = mFileListAdapter
        // Runs after each check change. The button text shows the marked count (three marked files
        // give the label with (3)), and a count of zero disables and dims the button as in
        // initViews.
        mFileListAdapter.setNotifyItemCheckedListener {
            val count: Int = MarkedItemList.getFileCount()
            if (count == 0) {
                mBinding.select.isEnabled = false
                val color: Int =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        resources.getColor(R.color.app_btn_text_color_blue, theme)
                    } else {
                        resources.getColor(R.color.app_btn_text_color_blue)
                    }
                mBinding.select.setTextColor(
                    Color.argb(
                        128,
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                    )
                )
                mBinding.select.text = "确定"
            } else {
                mBinding.select.isEnabled = true
                val color: Int =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        resources.getColor(R.color.app_btn_text_color_blue, theme)
                    } else {
                        resources.getColor(R.color.app_btn_text_color_blue)
                    }
                mBinding.select.setTextColor(color)
                mBinding.select.text = "确定 (" + count + ") "
            }
            // The whole list is redrawn here only when selection_mode is 0.
            if (mDialogProperties.selection_mode == 0) {
                notifyAdapter()
            }
        }
        // Positions at or past the current list size are ignored.
        mBinding.listView.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->
            if (mInternalList.size > position) {
                val file: FileListItem = mInternalList[position]
                if (file.isDirectory) { // a directory is clicked
                    // A directory whose location string is shorter than locationRoot, or where
                    // either value is null, counts as above the root and only shows a toast. For
                    // example, a root of 16 characters and a location of 7 gives 7 < 16, so
                    // navigation stops.
                    if (file.location == null || mDialogProperties.locationRoot == null ||
                        file.location.length < mDialogProperties.locationRoot.length
                    ) { // exceeds root
                        Toast.makeText(this, "已到顶层~~", Toast.LENGTH_SHORT)
                            .show()
                    } else { // change directory
                        // The loading view is shown here and hidden again in notifyAdapter.
                        mBinding.avLoading.visibility = View.VISIBLE

                        // DocumentFile entries are listed through their tree URI, with
                        // parentUriString passed along; tvPath is updated only for plain files.
                        if (file.isDocumentFile) {
                            val fsFile = DocumentFile.fromTreeUri(
                                this,
                                Uri.parse(file.location)
                            )
                            if (fsFile != null) {

                                StorageUtil.prepareFileListEntries(
                                    mInternalList,
                                    fsFile,
                                    file.parentUriString,
                                    mExtensionFilter
                                )
                                notifyAdapter()
                                // Returning skips the access error toast below, which is reached
                                // only when the folder cannot be opened or read.
                                return@OnItemClickListener
                            }
                        } else {
                            val fsFile =
                                File(file.location)
                            if (fsFile.canRead()) {
                                mBinding.tvPath.text = file.location
                                StorageUtil.prepareFileListEntries(
                                    mInternalList,
                                    fsFile,
                                    mExtensionFilter
                                )
                                notifyAdapter()
                                return@OnItemClickListener
                            }
                        }
                        Toast.makeText(
                            this,
                            R.string.error_dir_access,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else { // file is clicked
                    // For a file, the click is forwarded to the row's MaterialCheckbox, so marking
                    // goes through the checkbox handling and the checked listener above.
                    val fileMark =
                        view.findViewById<MaterialCheckbox>(R.id.file_mark)
                    fileMark.performClick()
                }
            }
        }

        // The start folder is loaded last, after the adapter and the listeners are in place.
        prepareFileListEntries()
    }

    /**
     * Back reopens the location held by the first entry of the current list, the same way a
     * directory click does. It falls to the default back action when the list is empty, when that
     * location is above locationRoot, or when it cannot be opened.
     */
    override fun onBackPressed() {
        if (mInternalList.size > 0) {
            val file: FileListItem = mInternalList[0]
            // Empty branch: above the root nothing is reopened, and control drops to
            // super.onBackPressed.
            if (file.location == null || mDialogProperties.locationRoot == null ||
                file.location.length < mDialogProperties.locationRoot.length) {
            } else { // change directory
                if (file.isDocumentFile) {
                    val fsFile =
                        DocumentFile.fromTreeUri(this, Uri.parse(file.location))
                    if (fsFile != null) {
                        StorageUtil.prepareFileListEntries(
                            mInternalList,
                            fsFile,
                            file.parentUriString,
                            mExtensionFilter
                        )
                        notifyAdapter()
                        return
                    }
                } else {
                    val fsFile =
                        File(file.location)
                    if (fsFile.canRead()) {
                        mBinding.tvPath.text = fsFile.absolutePath
                        StorageUtil.prepareFileListEntries(
                            mInternalList,
                            fsFile,
                            mExtensionFilter
                        )
                        notifyAdapter()
                        return
                    }
                }
            }
        }
        super.onBackPressed()
    }


    /**
     * Only REQUEST_ANDROID_DATA with a non-null result URI is handled. A persistable read and
     * write grant is taken on that URI, and then the list is built. A result without data leaves
     * the request panel showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e( "riri ---------- resultCode:" + requestCode)
        if (requestCode == REQUEST_ANDROID_DATA) {
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    contentResolver.takePersistableUriPermission(uri, (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
                    initFileList()
                }
            }
        }
    }

    /**
     * Resets the selection, picks the start folder and header for mPickerType, then lists that
     * folder on an io thread into a local list. That local list replaces mInternalList only on the
     * main thread.
     */
    private fun prepareFileListEntries() {
        MarkedItemList.clearSelectionList()
        // fileListPath may be null. Kotlin's nullable String plus operator then joins the text
        // null with the suffix added below.
        var fileListPath: String? = StorageUtil.getSdcardPath(this)
        Logger.i("SdcardPath: $fileListPath")

        var fileListRootUri: Uri? = null

        // Types 1 and 2 set both a file path and a document tree URI. Type 3 sets only a path, so
        // it is always listed as plain files. Any other type keeps the storage root path and shows
        // tvPath.
        when (mPickerType) {
            PICKER_TYPE_WE_CHAT -> {
                fileListPath += "/Android/data/com.tencent.mm/MicroMsg/Download"
                fileListRootUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload")
                mBinding.imageView.setImageResource(R.drawable.ic_edit_upload_wechat)
                mBinding.tvTitle.text = "微信文档"
            }
            PICKER_TYPE_QQ -> {
                fileListPath += "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"
                fileListRootUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv")
                mBinding.imageView.setImageResource(R.drawable.ic_edit_upload_qq)
                mBinding.tvTitle.text = "QQ文档"
            }
            PICKER_TYPE_DING_TALK -> {
                fileListPath += "/DingTalk"
                mBinding.imageView.setImageResource(R.drawable.ic_edit_upload_dingding)
                mBinding.tvTitle.text = "钉钉文档"
            }
            else -> {
                mBinding.tvPath.visibility = View.VISIBLE
                mBinding.imageView.setImageResource(R.drawable.ic_edit_upload)
                mBinding.tvTitle.text = "选择文件"
            }
        }


        val entries = mutableListOf<FileListItem>()
        // Below Android R, or when no tree URI was set, the path is emitted for tvPath and listed
        // with File. Otherwise locationRoot becomes the URI string and the tree is listed as
        // DocumentFile entries with no parent URI. locationRoot is written on the io thread and
        // read later by the click and back handlers.
        mCompositeDisposable.add(Observable.create<String> { emitter ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || fileListRootUri == null) {
                emitter.onNext(fileListPath.toString())
                mDialogProperties.locationRoot = fileListPath
                fileListPath?.let {
                    val file = File(it)
                    StorageUtil.prepareFileListEntries(
                        entries, file, mExtensionFilter
                    )
                }
            } else {
                mDialogProperties.locationRoot = fileListRootUri.toString()
                val file = DocumentFile.fromTreeUri(this@FilePickerActivity, fileListRootUri)
                if (file != null) {
                    StorageUtil.prepareFileListEntries(
                        entries, file, null, mExtensionFilter
                    )
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>(){
                // Called only from the path branch, which is the only one that emits.
                override fun onNext(t: String) {
                    mBinding.tvPath.text = t
                }

                // An error still swaps in whatever entries were gathered before it, by running
                // onComplete.
                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    // mInternalList is replaced only here, on the main thread, after the
                    // background listing has finished.
                    mInternalList.clear()
                    mInternalList.addAll(entries)
                    notifyAdapter()
                }
            }))


    }


    /**
     * Hides the loading view and shows the empty layout when the list holds zero or one entry, so
     * a folder listed as a single entry counts as empty. It then redraws. mFileListAdapter must
     * already exist, so this works only after initFileList.
     */
    private fun notifyAdapter() {
        mBinding.avLoading.visibility = View.GONE
        if (mInternalList.isNullOrEmpty() || mInternalList.size == 1){
            mBinding.layoutEmpty.visibility = View.VISIBLE
        }else{
            mBinding.layoutEmpty.visibility = View.GONE
        }
        mFileListAdapter.notifyDataSetChanged()
    }
}
