package com.tortetro.wishesjob.util

import android.os.Build

/**
 * Tells the phone maker apart by Build.MANUFACTURER or Build.BRAND.
 */
object RomUtils {

    private fun isRom(name: String) =
        Build.MANUFACTURER.equals(name, true) || Build.BRAND.equals(name, true)

    fun isVivo() = isRom("vivo")

    fun isHuawei() = isRom("huawei")

    fun isHonor() = isRom("honor")

    fun isXiaomi() = isRom("xiaomi")

    fun isOppo() = isRom("oppo")
}
