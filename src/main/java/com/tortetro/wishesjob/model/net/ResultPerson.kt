/*
 * Person record that sorts by the first letter of its pinyin and puts entries with no Latin
 * initial last.
 */
package com.tortetro.wishesjob.model.net

import android.text.TextUtils
import java.util.Locale
import java.util.regex.Pattern

class ResultPerson : Comparable<ResultPerson> {

    /**用户ID*/
    var pkid: Int = 0
    var fksystemtype: String = "0"
    var phonenumber = ""
    var pinyin = ""
    var roledescription = ""
    var systemtypename = ""
    var username = ""


    /**
     * Computed on every read as the first character of pinyin, uppercased, if it is an ASCII
     * letter. Otherwise, including for empty pinyin, it is "#".
     */
    private val section: String
        get() {
            val pinyin = pinyin
            return if (TextUtils.isEmpty(pinyin))
                "#"
            else
                Pattern.compile("[a-zA-Z]")
                    .matcher(pinyin.substring(0, 1))
                    .takeIf { it.matches() }
                    ?.let {
                        pinyin.substring(0, 1).toUpperCase(Locale.getDefault())
                    } ?: "#"
        }

    override fun compareTo(other: ResultPerson): Int {
        // The "#" bucket sorts after every lettered one: "#" against "B" returns 1. Two "#"
        // entries fall through and compare equal.
        if (section == "#" && other.section != "#") {
            return 1
        } else if (section != "#" && other.section == "#") {
            return -1
        }
        // Only initials are compared, so "Bai" and "Bo" give 0 and keep their relative order under
        // a stable sort.
        return section.compareTo(other.section, ignoreCase = true)
    }
}
