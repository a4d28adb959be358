// Part of the backend stand-in (see BackendServer.kt): workers' settlements (table "settlement",
// ResultSettlement's fields). A settlement covers the man-hours since the worker's last one, less
// the paid loans not yet settled; its wage waits in the loan table (status 2, fksettlement) until
// it is paid. Devices still bound to a worker (table "device", ResultDevice's fields) are offered
// for return first. A worker's project bonuses (ResultProjectBonus) are the bonus days × price of
// the site-projects the worker leads that year (table "projectStage").
package backend

import java.time.LocalDate

fun settlementRoutes(s: BackendServer) {
    val store = s.store

    fun settlements(user: Long, annual: Row?) = store.where("settlement") {
        it.long("fkuser") == user && (annual == null || it.long("fkannualinfo") == annual.long("pkid"))
    }.sortedBy { it.long("pkid") }

    /** Where a worker's unsettled time starts: the day after the last settlement, or the year's start. */
    fun unsettledFrom(user: Long, annual: Row?): String? =
        settlements(user, annual).lastOrNull()?.let { LocalDate.parse(it["enddate"].toString().take(10)).plusDays(1).toString() }
            ?: annual?.get("startdate")?.toString()

    fun userView(u: Row?, status: Int = 1) = u?.let {
        mapOf("pkid" to it["pkid"], "name" to it["name"], "cost" to it["cost"], "status" to it["status"], "inductiondate" to it["inductiondate"],
            "createdate" to it["inductiondate"], "uuid" to it["pkid"].toString(), "settlementstatus" to status)
    }

    fun view(st: Row) = st + ("user" to userView(store.find("user", st["fkuser"])))

    /** The paid loans of a worker that no settlement has taken off yet. */
    fun openLoans(user: Long) = store.where("loan") { it.long("fkuser") == user && it.long("status") == 3L && it["fksettlement"] == null && it["fkdeducted"] == null }

    s.on("/expense/getUserSettlementList.action") { call ->
        val me = store.user(call)
        val annual = store.annual(me?.long("fkorganization"), call.str("year"))
        val key = call.str("key").orEmpty()
        page(store.where("user") { u ->
            u.long("fkorganization") == me?.long("fkorganization") && u.long("status") == 1L &&
                (key.isEmpty() || listOf("name", "pinyin").any { u[it]?.toString()?.contains(key, true) == true })
        }.map { u ->
            val id = u.long("pkid")
            val done = settlements(id, annual)
            val work = store.work(id, unsettledFrom(id, annual), annual?.get("enddate")?.toString())
            val last = done.lastOrNull()
            mapOf(
                "pkid" to id, "fkuser" to id, "fkannualinfo" to annual?.get("pkid"), "year" to annual?.get("year"),
                "user" to userView(u, if (last == null || work.isNotEmpty()) 0 else 1),
                "preworkload" to work.sumOf { it.num("workload") }, "precost" to work.sumOf { store.wage(it) },
                "workload" to last?.get("workload"), "cost" to last?.get("cost"), "loanFlag" to (last?.get("loanFlag") ?: 0), "returnFlag" to done.size,
            )
        }, call)
    }
    s.on("/expense/getAllSettlementByUser.action") { call ->
        store.where("settlement") { it.long("fkuser") == call.int("fkuser")?.toLong() }.sortedByDescending { it.long("pkid") }.map { view(it) }
    }
    s.on("/expense/getSettlementBill.action") { call -> store.find("settlement", call.str("pkid"))?.let { view(it) } ?: throw HttpError(404, "no such settlement") }
    s.on("/expense/checkSettlement.action") { call ->
        val devices = store.where("device") { it.long("fkUserId") == call.int("fkuser")?.toLong() && it.long("isDel") == 0L }.map { it + ("pkId" to it["pkid"]) }
        mapOf("result" to true, "isBind" to devices.isNotEmpty(), "deviceList" to devices)
    }
    s.on("/resource/updateBind.action") { call ->
        val device = store.find("device", call.str("pkId")) ?: return@on bean("fail", "设备不存在")
        val user = call.int("fkUserId")?.takeIf { it != 0 }
        device["fkUserId"] = user ?: 0; device["fkUserName"] = call.str("fkUserName").orEmpty()
        device["bindDate"] = user?.let { LocalDate.now().toString() }
        bean("success")
    }
    s.on("/expense/doSettlementPreview.action") { call ->
        val user = store.find("user", call.str("fkuser")) ?: return@on mapOf("result" to "false", "message" to "人员不存在")
        val id = user.long("pkid")
        val annual = store.annual(user.long("fkorganization"))
        val from = unsettledFrom(id, annual)
        val to = minOf(LocalDate.now().toString(), annual?.get("enddate")?.toString() ?: "9999")
        val work = store.work(id, from, to)
        if (work.isEmpty()) return@on mapOf("result" to "false", "message" to "没有待结算的工时")
        val workload = work.sumOf { it.num("workload") }
        mapOf(
            "result" to "true", "fkuser" to id, "fkannualinfo" to annual?.get("pkid"), "startdate" to from, "enddate" to to,
            "workload" to workload, "preworkload" to workload, "precost" to work.sumOf { store.wage(it) },
            "cost" to workload * (call.num("dailySalary") ?: 0.0), "bonus" to (call.num("otherbonus") ?: 0.0),
            "travellingExpens" to (call.num("traffic") ?: 0.0), "loan" to openLoans(id).sumOf { it.num("amount") }, "profits" to 0,
        )
    }
    s.on("/expense/doSettlement.action") { call ->
        val user = store.find("user", call.str("fkuser")) ?: return@on bean("false", "人员不存在")
        val id = user.long("pkid")
        val annual = store.annual(user.long("fkorganization"), call.str("year"))
        val loans = openLoans(id)
        val total = call.num("checklinkage") ?: 0.0
        val st = store.insert("settlement", mutableMapOf(
            "fkuser" to id, "fkannualinfo" to annual?.get("pkid"), "year" to annual?.get("year"), "startdate" to call.str("startdate"), "enddate" to call.str("enddate"),
            "workload" to call.num("totalwordload"), "cost" to call.num("checklinkagewithoutcoefficient"), "dailySalary" to call.num("dailySalary"),
            "bonus" to call.num("otherbonus"), "travellingExpens" to call.num("traffic"), "bonusCost" to call.num("projectbonus"),
            "loan" to loans.sumOf { it.num("amount") }, "total" to total, "timestamp" to now(), "loanFlag" to if (total > 0) 0 else 1,
        ))
        loans.forEach { it["fkdeducted"] = st["pkid"] }
        if (total > 0) store.insert("loan", mutableMapOf(
            "fkuser" to id, "fkorganization" to user["fkorganization"], "amount" to total, "description" to "结算工资 ${st["startdate"]} 至 ${st["enddate"]}",
            "paytype" to 4, "status" to 2, "datetime" to now(), "year" to st["year"], "fksettlement" to st["pkid"],
        ))
        bean("true", "结算成功")
    }
    s.on("/expense/returnSettlement.action") { call ->
        val user = call.int("fkuser")?.toLong() ?: 0
        val st = settlements(user, store.find("annual", call.str("fkannual"))).lastOrNull()
            ?: return@on bean("false", "没有可回退的结算") + ("resule" to "false")
        store.table("settlement").remove(st)
        store.table("loan").removeAll { it["fksettlement"] == st["pkid"] }
        store.where("loan") { it["fkdeducted"] == st["pkid"] }.forEach { it.remove("fkdeducted") }
        bean("true", "回退成功") + ("resule" to "true")
    }
    s.on("/expense/getSettlementBillMonthData.action") { call ->
        store.work(call.int("fkuser")?.toLong() ?: 0, call.str("startdate"), call.str("enddate")).groupBy { it["date"].toString().take(7) }.toSortedMap()
            .map { (month, rows) -> mapOf("date" to month, "sumWorkload" to rows.sumOf { it.num("workload") }, "sumCost" to rows.sumOf { store.wage(it) }) }
    }
    // A worker's project bonuses of a year: the site-projects (table "projectStage") whose leader,
    // stored by name as site management's person chooser returns it, is the worker; days × price each.
    s.on("/expense/getProjectBonusDetails.action") { call ->
        val user = store.find("user", call.str("fkuser")) ?: return@on emptyList<Any>()
        store.where("projectStage") { it["leader"] == user["name"] && it.long("fkorg") == user.long("fkorganization") && it["year"] == call.str("year") && it.num("projectBonus") != 0.0 }
            .map { mapOf("projectname" to store.find("project", it["fkproject"])?.get("name"), "fksitename" to store.find("site", it["fksite"])?.get("description"),
                "projectbonus" to it["projectBonus"], "usercost" to it["usercost"]) }
    }
}
