/*
 * Carries a list of yearly profit totals and a message; each ProfitTotal holds a period, a status
 * and Float sums of income and expenses.
 */
package com.tortetro.wishesjob.model.net

/**
 * 年度收益记录
 */
class ResultProfitList {

    var data: List<ProfitTotal>? = null
    var message: String = ""

    class ProfitTotal {

        var m_id: String = ""
        /**
         * Dates and years are kept as strings, so m_year and year both need parsing for numeric
         * use.
         */
        var m_startdate: String = ""
        var m_enddate: String = ""
        var m_year: String = ""
        var status: Int = 0
        var year: String = ""
        var profit: Float = 0f //总收益
        var dailyExpense: Float = 0f //日常支出总计
        var travellingExpense: Float = 0f //差旅费总计
        var otherExpense: Float = 0f //其他支出总计

        var totalProjectBonus: Float = 0f // 奖金
        var totalProjectIn: Float = 0f // 已收款
        var totalProjectOut: Float = 0f // 已拨款
        var totalMaterialExpense: Float = 0f //物料支出
        var totalStatisticUser: Float = 0f //工资
        var totalProjectDailyExpense: Float = 0f //项目支出

    }
}
