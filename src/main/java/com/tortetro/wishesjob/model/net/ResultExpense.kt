/*
 * Holds one expense application, with its amount, dates, up to three file fields and the ids and
 * names of its site, project and organization.
 */
package com.tortetro.wishesjob.model.net

class ResultExpense {
    var pkid = 0
    var fkuser = 0
    var username = ""

    var applytype = 0!!

    //SystemTypes里面取第一个前端用
    var fksystemtype = 0
    var systemTypes = ""

    var expensetype = 0!!
    var expensedate: String? = null
    var projectname = ""
    var sitename = ""
    var file1: String? = null
    var file2: String? = null
    var file3: String? = null
    var expensedesc: String? = null //其他说明
    var fkorg = 0
    var fksite = 0
    var fkproject = 0!!

    //实际金额
    var expensecost = 0f
    var createtime: String? = null
    var applytime: String? = null
    var fkorgname: String? = null

    /**
     * Reads the first system type from the comma-separated systemTypes string.
     */
    val firstSystemType: Int
        get() {
            var result: Int
            try {
                // For example, "12,4" gives 12; a first entry that is not an integer throws here
                // and the catch returns fksystemtype instead.
                result = systemTypes.split(",")[0].toInt()
            } catch (e: Exception) {
                result = fksystemtype
            }
            return result
        }
}
