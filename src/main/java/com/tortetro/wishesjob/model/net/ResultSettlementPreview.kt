/*
 * Holds a settlement preview in mutable fields with non-null defaults: result and message text, a
 * start and end date as strings, Float money and workload figures, and Int keys.
 */
package com.tortetro.wishesjob.model.net

class ResultSettlementPreview {
    var result: String = ""
    var message: String = ""


     var pkid: Int = 0

    var startdate: String = ""
    var enddate: String = ""

    var travellingExpens: Float = 0f
    var loan: Float = 0f
    var bonusCost: Float = 0f
    var cost: Float = 0f
    var preworkload: Float = 0f
    var precost: Float = 0f
    var workload: Float = 0f
    var bonus: Float = 0f
    var profits: Float = 0f//收益


    var isconfirm: Int = 0
    var fkuser: Int = 0
    var fkannualinfo: Int = 0


}
