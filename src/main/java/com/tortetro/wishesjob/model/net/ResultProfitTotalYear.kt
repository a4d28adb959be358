/*
 * Holds one year's profit and three expense totals, plus result and message strings.
 */
package com.tortetro.wishesjob.model.net

class ResultProfitTotalYear {

    var profit: Float = 0f //年度收益
    var dailyExpense: Float = 0f //日常支出
    var travellingExpense: Float = 0f //差旅费
    var otherExpense // 其他
            : Float = 0f

    var result: String = ""
    var message: String = ""
}
