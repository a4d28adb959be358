/*
 * Holds a parsed response: a list of YearSalary expense records plus sumCount, message and resule.
 * Every field is mutable and has a default, so a deserializer can fill it.
 */
package com.tortetro.wishesjob.model.net

class ResultYearSalary {
    var sumCount = 0f
    var message: String? = null
    var resule: String? = null
    var data: List<YearSalary>? = null

    class YearSalary {
        var expensedesc: String = ""
        var applytime: Any? = null
        /**
         * createtime and expensedate reuse ResultLastApp.CreateTimeDTO rather than a plain string
         * or number.
         */
        var createtime: ResultLastApp.CreateTimeDTO? = null
        var file3: String? = null
        var file2: String? = null
        var fksite = 0
        var file1: String? = null
        var fkorgname: String = ""
        var fkuser = 0
        var fkproject = 0
        var pkid = 0
        var expensedate: ResultLastApp.CreateTimeDTO? = null
        var expensetype = 0
        var applytype = 0
        var expensecost = 0f
        var fksystemtype = 0
        var username: String = ""
        var fkorg = 0
        var projectname: String = ""
        var sitename: String = ""

    }
}
