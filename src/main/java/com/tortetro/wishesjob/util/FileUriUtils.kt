package com.tortetro.wishesjob.util

import android.content.Context
import android.net.Uri
import java.io.File

object FileUriUtils {

    /**
     * Copies what [uri] streams into cacheDir/[fileName] and returns that file's path, or null when
     * the uri cannot be read.
     */
    fun getPathFromInputStreamUri(context: Context, uri: Uri, fileName: String): String? {
        return try {
            val file = File(context.cacheDir, fileName)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
