/*
 * Draws a NestedScrollView, including content scrolled out of view, into a bitmap, and saves a
 * bitmap as a JPEG under the app's external pictures folder.
 */
package com.tortetro.wishesjob.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import java.io.FileOutputStream

object ScreenUtil {

    fun takeCapture(scrollView: NestedScrollView): Bitmap {
        var viewHeight = 0
        scrollView.children.forEach {
            // Summing the direct children's heights sizes the bitmap to the whole scrollable
            // content rather than the visible viewport.
            viewHeight = viewHeight.plus(it.height)
        }

        val bitmap = Bitmap.createBitmap(
            scrollView.measuredWidth,
            viewHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        // JPEG keeps no alpha, so transparent areas are filled white first.
        canvas.drawColor(Color.WHITE)

        scrollView.draw(canvas)

        return bitmap
    }

    fun saveCapture(context: Context, bitmap: Bitmap): String {
        // The file name is the current time in milliseconds. Any exception while writing is caught
        // and ignored, and the path is returned either way.
        val path = StringBuilder()
            .append(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath)
            .append('/').append(System.currentTimeMillis()).append(".jpg").toString()

        try {
            val fos = FileOutputStream(path)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            fos.flush()

            fos.close()
        } catch (e: Exception) {

        }

        return path
    }
}
