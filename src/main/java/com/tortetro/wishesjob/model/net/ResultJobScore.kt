/*
 * Holds one job score: a final result plus five percentage strings, each empty until assigned.
 */
package com.tortetro.wishesjob.model.net

class ResultJobScore {
    //最终结果
    var result: String = ""

    // 出勤率
    var userAnnualPercent:String = ""

    // 体能
    var physcalPercent:String = ""

    // 能力
    var skillPercent:String = ""

    //全能力
    var allPercent:String = ""

    //智慧
    var wisdomPercent: String = ""

}
