package com.tortetro.wishesjob.util

import java.math.RoundingMode
import kotlin.random.Random

object StringUtil {

    /**
     * Two decimals, zeros kept: 3f gives "3.00", 2.345f gives "2.35".
     */
    fun keepDecimalFill(value: Float): String = keepDecimal(value.toString(), false)

    fun keepDecimalFill(value: Double): String = keepDecimal(value.toString(), false)

    /**
     * At most two decimals, trailing zeros dropped: 3f gives "3", 2.50f gives "2.5".
     */
    fun keepDecimalWipe(value: Float): String = keepDecimal(value.toString(), true)

    /**
     * [text], a number's shortest decimal form, rounded half up to two decimals. NaN and the
     * infinities are shown as they are.
     */
    private fun keepDecimal(text: String, wipe: Boolean): String {
        val number = text.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: return text
        return (if (wipe) number.stripTrailingZeros() else number).toPlainString()
    }

    /**
     * A name fit for display: a missing name shows as empty text.
     */
    fun parseName(name: String?): String = name ?: ""

    /**
     * Six random digits, e.g. "042917".
     */
    fun random6(): String = (0 until 6).joinToString("") { Random.nextInt(10).toString() }
}
