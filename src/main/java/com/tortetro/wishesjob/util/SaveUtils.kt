package com.tortetro.wishesjob.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

/**
 * Writes files into the phone's shared collections through MediaStore, so other apps see them.
 */
object SaveUtils {

    /**
     * Saves [bitmap] as a JPEG in Pictures.
     */
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap) {
        insert(
            context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "IMG_${System.currentTimeMillis()}.jpg", "image/jpeg", Environment.DIRECTORY_PICTURES
        ) { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * Copies the Word document at [path] into Documents under its own file name.
     */
    fun saveWordDocumentToMediaStore(context: Context, path: String?) {
        val file = File(path ?: return)
        insert(
            context, MediaStore.Files.getContentUri("external"), file.name,
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            Environment.DIRECTORY_DOCUMENTS
        ) { output -> file.inputStream().use { it.copyTo(output) } }
    }

    private fun insert(
        context: Context, collection: Uri, name: String, mimeType: String, folder: String,
        write: (OutputStream) -> Unit
    ) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        } else {
            // Before Android 10 the row names the file itself.
            val dir = Environment.getExternalStoragePublicDirectory(folder)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.MediaColumns.DATA, File(dir, name).absolutePath)
        }
        val uri = context.contentResolver.insert(collection, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use(write)
    }
}
