/*
 * Helps locate shared storage and build file lists for a picker. getSdcardPath finds the storage
 * root from the app's external files directory. requestGrantAndroidData opens the system folder
 * picker at Android/data, and isGrantAndroidData looks for a persisted grant on that same tree
 * URI. The two prepareFileListEntries overloads refill a list owned by the caller, one from a
 * java.io.File folder and one from a Storage Access Framework DocumentFile tree. Each list starts
 * with a "..." entry for going up, followed by readable directories and .xls or .xlsx files.
 */
package com.tortetro.wishesjob.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings

import androidx.documentfile.provider.DocumentFile

import com.github.angads25.filepicker.model.FileListItem
import com.github.angads25.filepicker.utils.ExtensionFilter

import java.io.File
import java.util.Locale

object StorageUtil {

    /**
     * 获取外置存储卡路径
     */
    fun getSdcardPath(context: Context): String? {
        // If there is no external files directory, file stays null, the loop condition is false
        // and null is returned.
        var file = context.getExternalFilesDir(null)
        // The loop climbs at least once and stops at the first ancestor whose path has no
        // "/Android". For example, /storage/emulated/0/Android/data/pkg/files climbs past pkg,
        // data and Android and returns /storage/emulated/0.
        do {
            file = file?.parentFile
        } while (file?.absolutePath.run {
            this?.contains("/Android") ?: false
        })
        return file?.absolutePath
    }

    /**
     * Request to get storage permissions of Android/data
     */
    fun requestGrantAndroidData(context: Activity, code: Int) {
        // isGrantAndroidData compares against this same tree URI string, so its check passes only
        // for a grant on exactly this folder.
        val sdUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
        val rootDocument = DocumentFile.fromTreeUri(context, sdUri)
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // The persistable flag lets the receiver keep the grant across restarts.
        // persistedUriPermissions lists the grant only after it has been taken with
        // takePersistableUriPermission.
        intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, rootDocument?.uri)
        // The chosen tree comes back in this activity's onActivityResult under the given request
        // code.
        context.startActivityForResult(intent, code)
    }

    /**
     * Check if you have Android/data storage permissions
     */
    fun isGrantAndroidData(context: Context): Boolean {
        // On Android 11 and above without all-files access, this opens the settings screen; the
        // persisted grant is checked as usual.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            context.startActivity(intent)
        }
        val persistedUriPermissions = context.contentResolver.persistedUriPermissions
        // The match is on the exact string, so a grant on a parent or a subfolder of Android/data
        // returns false.
        for (uriPermission in persistedUriPermissions) {
            if (uriPermission.uri.toString() == "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata") {
                return true
            }
        }
        return false
    }

    /**
     * 准备要显示的file列表
     *
     * @param filter 所选文件的后缀名
     */
    fun prepareFileListEntries(
            internalList: MutableList<FileListItem>,
            fileRoot: File,
            filter: ExtensionFilter
    ) {
        try {
            internalList.clear()
            var item = FileListItem()
            item.setFilename("...")
            item.setDirectory(true)
            // At the storage root parentFile is null, so the up entry gets a null location.
            item.setLocation(fileRoot.parentFile?.absolutePath)
            internalList.add(item)
            // 过滤文件
            val fList: Array<File>? = fileRoot.listFiles(filter)
            // listFiles returns null for a non-directory or on an I/O error. The !! then throws,
            // and the catch leaves only the "..." entry in the list.
            for (file in fList!!) {
                // 是否可读，不可读文件项不显示
                if (!file.canRead()) continue
                item = FileListItem()
                item.setFilename(file.name)
                item.setDirectory(file.isDirectory)
                item.setLocation(file.absolutePath)
                item.setTime(file.lastModified())
                // 文件夹直接添加显示，文件需要筛选
                if (file.isDirectory)
                    internalList.add(item)
                else {
                    // excel文件
                    if (file.name.endsWith(".xls") || file.name.endsWith(".xlsx"))
                        internalList.add(item)
                }
            }
            // The order comes from FileListItem's own natural ordering, which also decides where
            // the "..." entry ends up.
            internalList.sort()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * 准备要显示的documentFile列表
     *
     * @param filter 所选文件的后缀名
     */

    fun prepareFileListEntries(
            internalList: MutableList<FileListItem>,
            documentFileRoot: DocumentFile,
            parentUriString: String?,
            filter: ExtensionFilter
    ) {
        internalList.clear()
        var item = FileListItem()
        item.setDocumentFile(true)
        item.setFilename("...")
        item.setDirectory(true)
        // The up entry points to the parent URI the caller supplies, which may be null.
        item.setLocation(parentUriString)
        internalList.add(item)
        // Unlike the File overload, this one applies no sort and catches nothing, so entries keep
        // the order that listFiles returned.
        for (documentFile in documentFileRoot.listFiles()) {
            if (!documentFile.canRead()) continue
            if (documentFile.isFile) {
                // 文件只显示后缀处指定的格式
                val validExtensions: Array<String> = filter.validExtensions
                // An empty extension list skips this check, but the .xls/.xlsx test further down
                // still applies. Here the name is lowercased, so "Pay.XLSX" matches ".xlsx", while
                // the later test uses the name as it is.
                if (validExtensions.isNotEmpty()) {
                    var isValid = false
                    val lowerName = documentFile.name?.lowercase(Locale.getDefault())
                    // A file with no name fails this check and is skipped.
                    if (lowerName != null) {
                        for (ext in validExtensions) {
                            if (lowerName.endsWith(ext)) {
                                isValid = true
                                break
                            }
                        }
                    }
                    if (!isValid) continue
                }
            }
            item = FileListItem()
            item.setDocumentFile(true)
            item.setFilename(documentFile.name)
            item.setDirectory(documentFile.isDirectory)
            // 真正完整的路径
            item.setLocation(documentFile.uri.toString())
            item.setParentUriString(documentFileRoot.uri.toString())
            item.setTime(documentFile.lastModified())
            if (documentFile.isDirectory)
                internalList.add(item)
            else {
                // excel文件
                val name = documentFile.name ?: ""
                if (name.endsWith(".xls") || name.endsWith(".xlsx"))
                    internalList.add(item)
            }
        }
    }

}
