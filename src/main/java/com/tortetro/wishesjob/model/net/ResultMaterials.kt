/*
 * Holds one material entry with its text fields, amount, price and an optional Distributor list,
 * and orders entries by name. The class is its own Comparator, and compare reads only its two
 * arguments, so any instance can serve as the sorter. A private getter derives an index letter
 * from name_pinyin. Nested classes hold distributor, child-material and Serializable update
 * records.
 */
package com.tortetro.wishesjob.model.net

import android.text.TextUtils
import java.io.Serializable
import java.text.Collator
import java.util.Comparator
import java.util.Locale
import java.util.regex.Pattern

/**
 *
 * @Description: 企业主清单实体类.
 */
class ResultMaterials : Comparator<ResultMaterials> {
    var pkid = 0
    var orgName = ""
    var code = ""
    var name_pinyin:String ?= null
    var name = ""
    var specification = ""
    var units = ""
    var amount = 0
    var fksystemtype = 0
    var fkorganization = 0
    var description = ""
    var distributorMaps: List<Distributor>? = null
    var price = ""
    var distributor = ""
    var isconfirmed = 0
    var price_change_percent = 0f
    var mPendingStateOk = false

    @Transient val myCollator: Collator = Collator.getInstance(java.util.Locale.CHINA)

    // 获得拼音的首字母
    private val section: String
        get() {
            // '#' is returned when name_pinyin is null or empty, or its first character is not a
            // Latin letter: "zhang" gives "Z", "1ab" gives "#".
            var c = "#"
            val tmp = name_pinyin ?: ""
            if (!TextUtils.isEmpty(tmp)) {
                c = tmp.substring(0, 1)
                val p = Pattern.compile("[a-zA-Z]")
                val m = p.matcher(c)
                if (m.matches()) {
                    c = c.uppercase(Locale.getDefault())
                } else {
                    c = "#"
                }
            }
            return c
        }

    override fun compare(o1: ResultMaterials, o2: ResultMaterials): Int {
        // The sign follows Chinese-locale collation of the two names, and the receiver's own
        // fields play no part.
        return myCollator.compare(o1.name, o2.name)
    }

    class Distributor {
        var distributor: Any? = null
        var distributorName = ""
        var fkdistributor = 0
        var fkmaterial = 0
        var pkid = 0
        var priority = 0
        var price = ""
    }

    class ChildMaterial {
        var count = 0f
        var fkchildmaterial = 0
        var fkmaterial = 0
        var pkid = 0
        var childName = ""
        var childSpecification = ""
    }

    class UpdateDistributor :Serializable{
        var priority = 0
        var fkDistributor = "0"
        var price = "0"
    }

    class UpdateChildMaterial :Serializable{
        var name = ""
        var specification = ""
        var count = "0"
    }
}
