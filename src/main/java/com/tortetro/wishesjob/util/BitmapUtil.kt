/*
 * Scales a bitmap to an exact size through a Matrix, with filtering on.
 */
package com.tortetro.wishesjob.util

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtil {

    /**
     * Returns [bitmap] scaled to [newWidth] by [newHeight] pixels.
     */
    fun zoomImg(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val matrix = Matrix()
        // Float division gives each axis its own factor: 200x100 to 100x100 scales by 0.5 and 1.0.
        matrix.postScale(newWidth.toFloat() / bitmap.width, newHeight.toFloat() / bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
