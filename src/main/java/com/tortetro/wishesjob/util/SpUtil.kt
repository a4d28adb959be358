/*
 * Reads and writes a few app settings in one private SharedPreferences file: whether the guide and
 * the privacy terms have been seen, and a language index. The setters use apply(), which updates
 * the in-memory values at once and writes to disk in the background. The getters return false or 0
 * for keys that were never stored. Every method opens the file through the given context, so any
 * context of the app can be passed.
 */
package com.tortetro.wishesjob.util

import android.content.Context

object SpUtil {

    /**
     * SP文件名
     */
    private const val SP_WISHES_JOB = "WISHES_JOB"

    /**
     * 引导页SP值
     */
    private const val SP_WISHES_JOB_GUIDE = "WISHES_JOB_GUIDE"

    /**
     * 隐私条款SP值
     */
    private const val SP_WISHES_JOB_PRIVACY = "SP_WISHES_JOB_PRIVACY"

    /**
     * token SP值
     */
    const val SP_WISHES_JOB_TOKEN = "WISHES_JOB_TOKEN"

    /**
     * Key for the language index. The stored Int is whatever setLanguage was given.
     */
    private const val SP_WISHES_JOB_LANGUAGE = "SP_WISHES_JOB_LANGUAGE"

    /**
     * 是否已阅读引导
     */
    fun hasGuide(context: Context) : Boolean {
        // The elvis returns false if getSharedPreferences yields null, the same default as a
        // missing key.
        val sharedPreferences = context.getSharedPreferences(SP_WISHES_JOB, Context.MODE_PRIVATE) ?: return false

        return sharedPreferences.getBoolean(SP_WISHES_JOB_GUIDE, false)
    }

    /**
     * 设置已阅读引导
     */
    fun setGuide(context: Context) {
        // Only ever writes true. No method in this object clears the flag.
        context.getSharedPreferences(SP_WISHES_JOB, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(SP_WISHES_JOB_GUIDE, true)
            ?.apply()
    }

    /**
     * 是否已查看隐私条款
     */
    fun hasPrivacy(context: Context) : Boolean {
        val sharedPreferences = context.getSharedPreferences(SP_WISHES_JOB, Context.MODE_PRIVATE) ?: return false

        return sharedPreferences.getBoolean(SP_WISHES_JOB_PRIVACY, false)
    }

    /**
     * 设置已查看隐私条款
     */
    fun setPrivacy(context: Context) {
        context.getSharedPreferences(SP_WISHES_JOB, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(SP_WISHES_JOB_PRIVACY, true)
            ?.apply()
    }

    /**
     * 获取语言
     */
    fun getLanguage(context: Context) : Int {
        // Returns 0 both when the file is unavailable and when no language has been saved.
        val sharedPreferences = context.getSharedPreferences(SP_WISHES_JOB, Context.MODE_PRIVATE) ?: return 0

        return sharedPreferences.getInt(SP_WISHES_JOB_LANGUAGE, 0)
    }

    /**
     * 设置语言
     */
    fun setLanguage(context: Context, index: Int) {
        // The index is stored as given, with no range check.
        context.getSharedPreferences(SP_WISHES_JOB, Context.MODE_PRIVATE)
            ?.edit()
            ?.putInt(SP_WISHES_JOB_LANGUAGE, index)
            ?.apply()
    }
}
