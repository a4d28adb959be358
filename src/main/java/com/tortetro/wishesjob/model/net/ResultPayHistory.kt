/*
 * Plain data holder for one payment record, where paymonth and payday default to 1 rather than 0.
 */
package com.tortetro.wishesjob.model.net

class ResultPayHistory {
    //子项目组织ID
    var fkprojectorgmap: Int = 0
    var fkcheckorg: Int = 0
    //付款金额
    var payment: Float = 0F
    //付款月份
    var paymonth: Int = 1
    //月份中的某一天
    var payday: Int = 1
    //付款时间
    var paytime: Int = 0
    var pkid: Int = 0
    var status: Int = 0
}
