package com.tortetro.wishesjob.util

import android.content.Context
import com.google.gson.Gson
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import java.io.File

object Utils {

    private val gson = Gson()

    /**
     * Copies the asset [name] to filesDir/[name] once; a later call finds the copy and does
     * nothing. The copy goes through a temporary file, so an interrupted copy is never taken
     * for a whole one.
     */
    fun loadAssetsToCache(context: Context, name: String) {
        val file = File(context.filesDir, name)
        if (file.exists()) return
        val temp = File(context.filesDir, "$name.tmp")
        context.assets.open(name).use { input ->
            temp.outputStream().use { input.copyTo(it) }
        }
        temp.renameTo(file)
    }

    /**
     * A code for a new material, taken from the clock in milliseconds.
     */
    fun generateCode(): Long = System.currentTimeMillis()

    fun deepCopy(list: List<ResultMaterialDetail>?): List<ResultMaterialDetail>? =
        list?.map { deepCopy(it, ResultMaterialDetail::class.java) }

    /**
     * A copy that shares no object with [source], made through its JSON form.
     */
    fun <T> deepCopy(source: T, clazz: Class<T>): T = gson.fromJson(gson.toJson(source), clazz)
}
