// Part of the backend stand-in (see BackendServer.kt): the yearly profit, summed over what the
// app has stored: incomes and expenses (expense), wages of the man-hours (work), what
// settlements paid besides wages (settlement), the agreed payments to the organisations below on
// sub-projects (payLog), the materials bought (purchaseDetail) and the site-projects' bonus days ×
// price (projectStage), per year, per organisation, project and site.
package backend

fun annualRoutes(s: BackendServer) {
    val store = s.store

    class Year(val annual: Row) {
        val from = annual["startdate"].toString()
        val to = annual["enddate"]?.toString()?.takeIf { it.isNotBlank() } ?: "9999"
        val org = annual.long("fkorganization")
        fun day(d: Any?) = d.toString().take(10).replace('.', '-').let { it >= from && it <= to }
        val expenses = store.where("expense") { it.long("fkorg") == org && day(java.time.Instant.ofEpochMilli(it.long("expensedate")).atOffset(APP_ZONE).toLocalDate()) }
        val users = store.where("user") { it.long("fkorganization") == org }.map { it.long("pkid") }
        val work = store.where("work") { it.long("fkuser") in users && day(it["date"]) }
        val settlements = store.where("settlement") { it.long("fkannualinfo") == annual.long("pkid") }
        fun spent(type: Long, test: (Row) -> Boolean = { true }) = expenses.filter { it.long("expensetype") == type && test(it) }.sumOf { it.num("expensecost") }
        fun wages(test: (Row) -> Boolean = { true }) = work.filter(test).sumOf { store.wage(it) }
        /** Paid out: the agreed payments of the year on the organisation's pay-out rows of the sub-projects of the projects [test] takes. */
        fun paidOut(test: (Row) -> Boolean = { true }) = store.where("projectOrgMap") { m -> m.long("fkorganization") == org && m.long("payType") == 1L &&
            store.find("project", store.find("project", m["fkproject"])?.get("fkparentproject"))?.let(test) == true
        }.sumOf { m -> store.paid(m) { day("${it["paytime"]}-%02d-%02d".format(it.long("paymonth"), it.long("payday"))) } }
        fun bought(test: (Row) -> Boolean = { true }) = store.bought { it.long("fkorg") == org && it.day("addtime")?.let { d -> day(d) } == true && test(it) }
        fun bonuses(test: (Row) -> Boolean = { true }) =
            store.where("projectStage") { it.long("fkorg") == org && it["year"] == annual["year"] && test(it) }.sumOf { it.num("projectBonus") * it.num("usercost") }
    }

    fun years(org: Long?) = store.where("annual") { it.long("fkorganization") == org }.sortedByDescending { it["year"].toString() }.map { Year(it) }

    fun total(y: Year): Map<String, Any?> {
        val sum = mapOf(
            "totalProjectIn" to y.spent(2) + y.spent(4), "totalProjectOut" to y.paidOut(), "totalMaterialExpense" to y.bought(),
            "totalStatisticUser" to y.wages(), "totalProjectDailyExpense" to y.spent(3), "dailyExpense" to y.spent(1),
            "travellingExpense" to y.settlements.sumOf { it.num("travellingExpens") }, "otherExpense" to y.settlements.sumOf { it.num("bonus") },
            "totalProjectBonus" to y.settlements.sumOf { it.num("bonusCost") },
        )
        val profit = sum.getValue("totalProjectIn") - sum.filterKeys { it != "totalProjectIn" }.values.sum()
        return sum + mapOf("year" to y.annual["year"], "status" to 0, "profit" to profit)
    }

    fun id(x: Any?): Long = x?.toString()?.toDoubleOrNull()?.toLong() ?: 0

    /** One project's (or, with a null [project], one site's) figures of a year. */
    fun figures(y: Year, site: Long, project: Long?): Map<String, Any?> {
        fun mine(r: Row, s: String = "fksite", p: String = "fkproject") = r.long(s) == site && (project == null || r.long(p) == project)
        val income = y.spent(4, ::mine)
        val spent = y.spent(3, ::mine)
        val wages = y.wages { w -> store.find("project", w["fkproject"] ?: w["fkproject_forenoon"])?.let { mine((it + ("fkproject" to it["pkid"])).toMutableMap()) } == true }
        val out = y.paidOut { mine(it, p = "pkid") }
        val material = y.bought { mine(it, "fkSite", "fkProject") }
        val bonus = y.bonuses(::mine)
        val profit = income - spent - wages - out - material - bonus
        return mapOf("year" to y.annual["year"].toString().toInt(), "projectInThisYear" to income, "projectIn" to income, "projectOutThisYear" to out, "projectOut" to out,
            "dailyExpense" to spent, "statisticUserCost" to wages, "projectBonus" to bonus, "materialExpense" to material,
            "profitThisYear" to profit, "profit" to profit)
    }

    /** The organisation's projects (not their child projects). */
    fun projects(org: Long?) = store.table("project").filter { p ->
        val owner = p["fkorganization"] ?: store.find("site", p["fksite"])?.get("fkorganization")
        p.long("fkparentproject") == 0L && (owner == null || id(owner) == org)
    }

    fun annualRows(call: Call, byProject: Boolean): Map<String, Any?> {
        val org = store.user(call)?.long("fkorganization")
        val all = years(org)
        val y = all.firstOrNull { it.annual["year"].toString() == call.str("year") } ?: return page(emptyList(), call)
        val key = call.str("key").orEmpty()
        val keys = projects(org).map { id(it["fksite"]) to if (byProject) id(it["pkid"]) else null }.distinct()
        return page(keys.map { (site, project) ->
            val now = figures(y, site, project)
            val history = all.map { figures(it, site, project) }
            now + mapOf("fksite" to site, "fkproject" to (project ?: 0), "siteName" to store.find("site", site)?.get("description")?.toString().orEmpty(),
                "projectName" to project?.let { store.find("project", it)?.get("name")?.toString() }.orEmpty(),
                "profitHistory" to history.sumOf { it["profit"] as Double }, "profitHistoryList" to history)
        }.filter { key.isEmpty() || "${it["siteName"]}/${it["projectName"]}".contains(key, true) }.sortedByDescending { it["profitThisYear"] as Double }, call)
    }

    s.on("/statistics/getProfitTotalList.action") { call ->
        mapOf("message" to "", "data" to years(store.user(call)?.long("fkorganization")).map { total(it) })
    }
    s.on("/statistics/getProfitTotalByYear.action") { call ->
        val y = years(store.user(call)?.long("fkorganization")).firstOrNull { it.annual["year"].toString() == call.str("year") }
            ?: return@on mapOf("result" to "error", "message" to "没有该年度")
        total(y).filterKeys { it in listOf("profit", "dailyExpense", "travellingExpense", "otherExpense") } + ("result" to "success")
    }
    s.on("/statistics/getAnnualProject.action") { call -> annualRows(call, true) }
    s.on("/statistics/getAnnualSite.action") { call -> annualRows(call, false) }
    s.on("/statistics/getAnnualOrgs.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        val y = years(org).firstOrNull { it.annual["year"].toString() == call.str("year") } ?: return@on page(emptyList(), call)
        page(projects(org).groupBy { it["fkorganization"]?.let(::id) ?: org }.map { (o, ps) ->
            val paid = ps.map { p -> y.spent(3) { it.long("fkproject") == p.long("pkid") } }
            mapOf("orgName" to store.find("organization", o)?.get("name"), "projectCount" to paid.count { it != 0.0 }, "payment" to paid.sum())
        }.filter { it["projectCount"] != 0 }, call)
    }
    s.on("/statistics/doAnnualSettlement.action") { call ->
        val annual = store.find("annual", call.str("fkannual")) ?: return@on bean("fail", "没有该年度")
        annual["settledate"] = now()
        bean("success", "${annual["year"]}年度已结算")
    }
}
