/*
 * Reads a whole file at the given path into memory and returns its bytes as one Base64 string, or
 * null when the path is empty or reading throws.
 */
package com.tortetro.wishesjob.util

import android.text.TextUtils
import android.util.Base64
import java.io.FileInputStream
import java.io.IOException

object Base64Utils {
    fun imageToString(path: String): String? {
        if (TextUtils.isEmpty(path)) return null

        var result: String? = null
        var stream: FileInputStream? = null

        try {
            stream = FileInputStream(path)

            val buffer = ByteArray(stream.available())
            stream.read(buffer)

            // NO_WRAP leaves out all line breaks, so the result is a single line.
            result = Base64.encodeToString(buffer, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return result
    }
}
