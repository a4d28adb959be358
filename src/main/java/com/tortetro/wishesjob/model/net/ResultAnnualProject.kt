package com.tortetro.wishesjob.model.net

class ResultAnnualProject: Comparable<ResultAnnualProject> {
    /**
     * statusCode: 200,
    code: null,
    msg: null,
    result:[
		{	projectName: "",
			siteName: "",
			fksite: 30601,
			fkproject: 30601,
			profitThisYear: 507401.561,
			profitHistory: 507401.561,
			profitHistoryList:[
							{year: 2021,
							 fkorg: 218,
							 fkproject: 30603,
							 profit: 340792.18,
							 projectIn: 0,
							 projectOut: 0,
							 projectBonus: 0,
							 dailyExpense: 19173.24,
							 statisticUserCost: 0,
							 createtime: {15},
							 pkid: 900},
			projectInThisYear: 13.418086,
			projectOutThisYear: 1270.8082,
			projectBonus: 0,
			dailyExpense: 764.60693,
			materialExpense: 338392.06,
			statisticUserCost: 0}],
    resule: null}
     */
    var projectName = ""
    var siteName = ""
    var fksite = 0
    var fkproject = 0
    var profitThisYear = 0f
    var projectInThisYear = 0f
    var projectOutThisYear = 0f
    var projectBonus = 0f
    var dailyExpense = 0f
    var materialExpense = 0f
    var statisticUserCost = 0f
    var profitHistory = 0f
    /**
     * Null when the response has no history. Each entry is one year of one project.
     */
    var profitHistoryList : List<ProfitHistory>? = null

    // 按今年利润降序排列
    override fun compareTo(other: ResultAnnualProject): Int {
        // Sorts descending by profitThisYear, so sorting puts the most profitable project first.
        // Equal profits return 0, so a stable sort keeps their input order. A NaN profit compares
        // as equal to every value.
        return if (profitThisYear > other.profitThisYear){
            -1
        }else if (profitThisYear < other.profitThisYear){
            1
        }else{
            0
        }
    }

    /**
     * One yearly profit entry inside profitHistoryList.
     */
    class ProfitHistory{
        var year = 0
        var fkorg = 0
        var fkproject = 0
        var profit = 0f
        var projectIn = 0f
        var projectOut = 0f
        var projectBonus = 0f
        var dailyExpense = 0f
        var statisticUserCost = 0f
        var createtime: ResultLastApp.CreateTimeDTO? = null
        var pkid = 0
    }
}
