// Part of the backend stand-in (see BackendServer.kt): sites (the site map, fences), site-projects
// (stage, leader, bonus, manpower, workload, budget and spend) and the project list (projects,
// sub-projects, the organisations on each side, payments).
//
// Tables: "site" (SiteDTO; "records" keeps the fences a reset replaced), "project" (ProjectDTO;
// a sub-project has fkparentproject), "projectOrgMap" (one organisation's part in a project or
// sub-project, the rows of ResultProjectListDTO: fkparentorg above it, fkchildorg below it, payType 0
// money in from above or 1 money out to below, amount × unitprice, checkStatus), "payLog"
// (ResultPayHistory: status 1 negotiating, 2 agreed, -1 refused), "projectStage" (a project's stage,
// leader, bonus and price per year), "stageLog", "workload" (daily workload of a project). Read
// from other areas: "budget"/"budgetDetail" (budgets) and "purchaseDetail" (what was bought for a
// project). Seeded dates written "current-MM-dd" (and the year "current") are put in this year.
package backend

import com.google.gson.reflect.TypeToken
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

private val CHINA = ZoneOffset.ofHours(8)

private fun Row.dbl(name: String): Double = (this[name] as? Number)?.toDouble() ?: this[name]?.toString()?.toDoubleOrNull() ?: 0.0

private fun Number.text(): String = toDouble().let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }

private fun money(v: Double) = "%.2f".format(v)

private fun today() = LocalDate.now(CHINA).toString()

private fun stageName(stage: Any?) = when (stage?.toString()?.toDoubleOrNull()?.toInt()) {
    0, 1 -> "预埋"; 2 -> "安装实施"; 3 -> "交工"; 4 -> "维护"; 5 -> "结束"; else -> "$stage"
}

private fun Store.isTop(p: Row?) = p != null && p.long("fkparentproject") == 0L

/** A site is finished when it has projects and all of them are at the last stage. */
private fun Store.finished(site: Row): Boolean =
    where("project") { isTop(it) && it.long("fksite") == site.long("pkid") }.let { ps -> ps.isNotEmpty() && ps.all { it.long("stage") == 5L } }

private fun Store.matches(p: Row, key: String?): Boolean = key.isNullOrEmpty() ||
    p["name"].toString().contains(key) || find("site", p["fksite"])?.get("description")?.toString()?.contains(key) == true

private fun Store.payLogs(map: Row) = where("payLog") { it.long("fkprojectorgmap") == map.long("pkid") }

/** The agreed payments of a project row (those [test] takes). */
fun Store.paid(map: Row, test: (Row) -> Boolean = { true }) = payLogs(map).filter { it.long("status") == 2L && test(it) }.sumOf { it.dbl("payment") }

/** The price of the purchase lines that [test] takes (what was bought, as the site budget tab sums it). */
fun Store.bought(test: (Row) -> Boolean) = where("purchaseDetail", test).sumOf { it.dbl("price") * it.dbl("quantity") }

/** The sub-project rows of an organisation's project row. */
private fun Store.childMaps(map: Row) = where("projectOrgMap") { c ->
    c.long("fkorganization") == map.long("fkorganization") && find("project", c["fkproject"])?.long("fkparentproject") == map.long("fkproject")
}

/** Whether an organisation point in the project's chains waits for this organisation to accept it. */
fun Store.waitsFor(project: Long, org: Long): Boolean = where("process") { it.long("fkproject") == project }.any { process ->
    points(process).any { it.long("destinationtype") in 1L..2L && it.long("fkCheckOrg") == org && it.long("state") == 0L }
}

/** The organisation's project rows that wait for it to accept a point of their chains (projects awaiting approval). */
fun Store.projectsAwaiting(org: Long?): List<Row> = where("projectOrgMap") { m ->
    m.long("fkorganization") == org && isTop(find("project", m["fkproject"])) && waitsFor(m.long("fkproject"), m.long("fkorganization"))
}

/** An organisation's project or sub-project row as ResultProjectListDTO reads it, with its money summed from below. */
fun Store.projectRow(m: Row): Map<String, Any?> {
    val project = find("project", m["fkproject"])
    val top = isTop(project)
    val parts = if (top) childMaps(m) else listOf(m)
    val ins = parts.filter { it.long("payType") == 0L }
    val outs = parts.filter { it.long("payType") == 1L }
    fun total(rows: List<Row>) = rows.sumOf { it.dbl("amount") * it.dbl("unitprice") }
    fun percent(part: Double, whole: Double) = if (whole > 0) money(part / whole * 100) else "0"
    val totalIn = total(ins); val paidIn = ins.sumOf { paid(it) }
    val totalOut = total(outs); val paidOut = outs.sumOf { paid(it) }
    return m + mapOf(
        "project" to project?.let { projectDTO(it) },
        "parentOrg" to orgView(m["fkparentorg"]), "childOrg" to orgView(m["fkchildorg"]),
        "organization" to orgView(m["fkchildorg"] ?: m["fkparentorg"]),
        "childMap" to mapOf("pkid" to m["pkid"]),
        "processStatus" to if (top && waitsFor(m.long("fkproject"), m.long("fkorganization"))) 1 else 0,
        "totalprice" to totalIn, "payment" to paidIn, "paypercent" to percent(paidIn, totalIn),
        "totalpriceOut" to totalOut, "paymentOut" to paidOut, "paypercentOut" to percent(paidOut, totalOut),
        "childProjectSize" to if (top) parts.size else 0,
        "hasChildIn" to (ins.isNotEmpty() || outs.isEmpty()), "hasChildOut" to outs.isNotEmpty(),
        "year" to project?.get("year"),
    )
}

private fun Store.stageView(s: Row): Map<String, Any?> = s + mapOf(
    "pkId" to s["pkid"], "projectname" to find("project", s["fkproject"])?.get("name"),
    "workLoad" to where("workload") { it.long("fkproject") == s.long("fkproject") && it["day"].toString().startsWith(s["year"].toString()) }.sumOf { it.dbl("workLoad") },
)

private fun monthOf(time: Any?): LocalDate? =
    (time as? Map<*, *>)?.get("time")?.toString()?.toDoubleOrNull()?.let { Instant.ofEpochMilli(it.toLong()).atZone(CHINA).toLocalDate() }

/** Puts the seed's dates, written "current-MM-dd" (timestamps too) or "current", in this year. */
private fun Store.inThisYear(vararg tables: String) {
    val year = LocalDate.now(CHINA).year.toString()
    for (t in tables) for (row in table(t)) for (e in row.entries) {
        val v = e.value
        if (v is String && v.startsWith("current")) e.setValue(year + v.removePrefix("current"))
        val time = (v as? Map<*, *>)?.get("time") as? String
        if (time != null && time.startsWith("current"))
            e.setValue(mutableMapOf("time" to LocalDate.parse(year + time.removePrefix("current")).atStartOfDay(CHINA).toInstant().toEpochMilli()))
    }
}

fun projectRoutes(s: BackendServer) {
    val store = s.store
    store.inThisYear("site", "project", "payLog", "projectStage", "stageLog", "workload", "budget", "purchaseDetail")

    fun org(call: Call) = store.user(call)?.long("fkorganization")

    // ---- sites and the site map ----
    s.on("/resource/findAllOrgSite.action") { call ->
        val key = call.str("key")
        val status = call.str("status")
        page(store.where("site") { site ->
            site.long("fkorganization") == org(call) &&
                (key.isNullOrEmpty() || listOf("description", "address").any { site[it]?.toString()?.contains(key) == true }) &&
                when (status) { "1" -> store.finished(site); "2" -> !store.finished(site); else -> true }
        }.map { store.siteDTO(it) }, call)
    }
    // A reset drops the site's fence, which its workers' positions then set again; the fence it
    // replaced is kept so that it can be restored.
    s.on("/resource/reloadSiteGpsInfo.action") { call ->
        val site = store.find("site", call.str("fksite")) ?: return@on bean("false", "工地不存在")
        @Suppress("UNCHECKED_CAST") val records = site.getOrPut("records") { ArrayList<Any?>() } as MutableList<Any?>
        records.add(site.filterKeys { it in setOf("information", "address", "lastadjustDate", "validpoints", "invalidpoints") })
        site.putAll(mapOf("information" to null, "address" to "", "validpoints" to 0, "invalidpoints" to 0, "lastadjustDate" to today()))
        bean("true", "工地点已重置")
    }
    s.on("/resource/reBackInfoRecords.action") { call ->
        val site = store.find("site", call.str("fksite")) ?: return@on bean(false, "工地不存在")
        @Suppress("UNCHECKED_CAST") val records = site["records"] as? MutableList<Map<String, Any?>>
        if (records.isNullOrEmpty()) return@on bean(false, "没有可回退的记录")
        site.putAll(records.removeAt(records.lastIndex))
        bean(true, "已回退")
    }
    s.on("/resource/getSitesByLeader.action") { call ->
        val key = call.str("key")
        val unfinished = call.str("unfinished") != null
        store.where("site") { it.long("fkorganization") == org(call) && (key.isNullOrEmpty() || it["description"].toString().contains(key)) &&
            !(unfinished && store.finished(it)) }.map { store.siteDTO(it) }
    }
    s.on("/resource/addSite.action") { call ->
        val user = store.user(call)
        val systems = call.str("projects")?.let { Store.gson.fromJson<List<Map<String, Any?>>>(it, object : TypeToken<List<Map<String, Any?>>>() {}.type) }
        val site = store.insert("site", mutableMapOf("description" to call.str("description"), "address" to "", "information" to null,
            "fkorganization" to user?.long("fkorganization"), "leader" to "", "fkuser" to user?.get("pkid"), "lastadjustDate" to today(),
            "validpoints" to 0, "invalidpoints" to 0))
        site["siteSystems"] = systems?.map { it + ("fksite" to site["pkid"]) }
        bean("true", "添加成功") + ("statusCode" to site["pkid"].toString())
    }

    // ---- site-projects: stage, leader, bonus, manpower ----
    s.on("/resource/searchFinshSiteWithProject.action") { call ->
        val year = call.str("year")
        val finished = call.str("isfinish")
        page(store.where("project") { p ->
            store.isTop(p) && p.long("fkorganization") == org(call) && (year == null || p["year"] == year) &&
                (finished == null || (finished == "1") == (p.long("stage") == 5L)) && store.matches(p, call.str("key"))
        }.map { store.projectDTO(it) }, call)
    }
    // Each field that changed is written to the stage log.
    s.on("/resource/updateStage.action") { call ->
        val user = store.user(call)
        val p = store.find("project", call.str("pkid")) ?: return@on bean("false", "项目不存在")
        val year = call.str("year")?.takeIf { it.isNotEmpty() } ?: p["year"].toString()
        val record = store.find("projectStage", call.str("fkprojectstage"))
            ?: store.where("projectStage") { it.long("fkproject") == p.long("pkid") && it["year"] == year }.firstOrNull()
            ?: store.insert("projectStage", mutableMapOf("fkproject" to p["pkid"], "fksite" to p["fksite"], "fkorg" to p["fkorganization"],
                "year" to year, "bonusflag" to 0, "createdate" to today()))
        val sent = mapOf("stage" to call.int("stage"), "leader" to call.str("leader"), "manPower" to call.num("manPower"),
            "projectBonus" to call.num("projectBonus"), "usercost" to call.num("usercost"))
        val labels = mapOf("stage" to "项目阶段", "leader" to "负责人", "manPower" to "计划工天", "projectBonus" to "分红工天", "usercost" to "单价")
        for ((field, value) in sent) {
            if (value == null) continue
            val old = p[field]
            val changed = if (value is Number) (old as? Number)?.toDouble() != value.toDouble() else old?.toString() != value
            if (changed) {
                fun show(v: Any?) = if (field == "stage") stageName(v) else if (v is Number) v.text() else v?.toString().orEmpty()
                store.insert("stageLog", mutableMapOf("fkProject" to p["pkid"], "fkStage" to record["pkid"], "year" to year,
                    "desc" to "${labels[field]}：${show(old)} → ${show(value)}", "fkOperator" to user?.get("pkid"),
                    "operatorName" to user?.get("name"), "timestamp" to mapOf("time" to System.currentTimeMillis())))
            }
            p[field] = value
            record[field] = value
        }
        p["fkprojectstage"] = record["pkid"]
        bean("true", "修改成功") + ("fkProjectStage" to record["pkid"])
    }
    s.on("/resource/searchProjectStageBySite.action") { call ->
        page(store.where("projectStage") { it.long("fksite") == call.str("fksite")?.toLongOrNull() }.sortedByDescending { it["year"].toString() }
            .map { store.stageView(it) }, call)
    }
    s.on("/resource/searchProjectStageBySiteAndYear.action") { call ->
        page(store.where("projectStage") { it.long("fksite") == call.str("fksite")?.toLongOrNull() && it["year"] == call.str("year") }
            .map { store.stageView(it) }, call)
    }
    s.on("/resource/getStageLog.action") { call ->
        val year = call.str("year")
        mapOf("code" to 0, "data" to store.where("stageLog") { it.long("fkProject") == call.str("fkproject")?.toLongOrNull() && (year.isNullOrEmpty() || it["year"] == year) }
            .sortedByDescending { it.long("pkid") })
    }

    // ---- a project's workload, by month and by day ----
    s.on("/resource/workloadList.action") { call ->
        val project = call.str("fkproject")?.toLongOrNull()
        store.where("workload") { it.long("fkproject") == project }.groupBy { it["day"].toString().take(7) }.toSortedMap(reverseOrder())
            .map { (month, days) -> mapOf("fkProject" to project, "fksystemtype" to call.str("systemTypes"), "projectMonth" to month,
                "stage" to days.last()["stage"].toString(), "workLoad" to days.sumOf { it.dbl("workLoad") }) }
    }
    s.on("/resource/findDailyWorkLoad.action") { call ->
        val project = call.str("fkproject")?.toLongOrNull()
        store.where("workload") { it.long("fkproject") == project && it["day"].toString().startsWith(call.str("month").orEmpty()) }.sortedBy { it["day"].toString() }
    }

    // ---- a project's materials: budget against spend, purchases by month and by day ----
    s.on("/site/getBudgetStat.action") { call ->
        val p = store.find("project", call.str("fkproject")) ?: return@on data(null, false, "项目不存在")
        val budgets = store.where("budget") { it.long("fkproject") == p.long("pkid") }.map { it.long("pkid") }
        if (budgets.isEmpty()) return@on data(null, false, "该项目没有材料预算")
        val planned = store.where("budgetDetail") { it.long("fkmaterialbudget") in budgets }
        val budget = planned.sumOf { it.dbl("price") * it.dbl("quantity") }
        val names = planned.map { it["name"] }.toSet()
        val usedIn = store.bought { it.long("fkProject") == p.long("pkid") && it["name"] in names }
        val usedOut = store.bought { it.long("fkProject") == p.long("pkid") && it["name"] !in names }
        fun percent(v: Double) = if (budget > 0) v / budget * 100 else 0.0
        data(mapOf("materialExpense" to p.long("materialExpense"), "usedInPrice" to usedIn, "usedOutPrice" to usedOut,
            "usedInPercent" to percent(usedIn), "usedOutPercent" to percent(usedOut), "usedPriceTotal" to usedIn + usedOut))
    }
    s.on("/resource/projectMaterialExpenseSet.action") { call ->
        val p = store.find("project", call.str("fkproject")) ?: return@on bean("fail", "项目不存在")
        p["materialExpense"] = call.int("materialExpense") ?: 0
        bean("success")
    }
    fun spend(call: Call) = store.where("purchaseDetail") { it.long("fkProject") == call.str("fkproject")?.toLongOrNull() && monthOf(it["addtime"]) != null }
    s.on("/site/getPurchaseByMonth.action") { call ->
        data(spend(call).groupBy { monthOf(it["addtime"]).toString().take(7) }.toSortedMap(reverseOrder())
            .map { (month, rows) -> mapOf("month" to month, "totalPrice" to money(rows.sumOf { it.dbl("price") * it.dbl("quantity") })) })
    }
    s.on("/site/getPurchaseByDay.action") { call ->
        val days = spend(call).filter { monthOf(it["addtime"]).toString().startsWith(call.str("month").orEmpty()) }.groupBy { monthOf(it["addtime"]).toString() }
            .toSortedMap().map { (day, rows) -> mapOf("date" to day, "totalPrice" to money(rows.sumOf { it.dbl("price") * it.dbl("quantity") })) }
        data(days, true, if (days.isEmpty()) "暂无数据" else null)
    }

    // ---- project pickers ----
    s.on("/statistics/getBudgetProjectBySite.action") { call ->
        store.where("project") { store.isTop(it) && it.long("fksite") == call.str("fkSite")?.toLongOrNull() }.map { store.projectDTO(it) }
    }
    s.on("/resource/getProjectsByUser.action") { call ->
        mapOf("projects" to store.where("project") { store.isTop(it) && it.long("fkorganization") == org(call) && store.matches(it, call.str("key")) }
            .map { store.projectDTO(it) })
    }

    // ---- the project list ----
    // key and key2: the two halves of "site/project" (or one word, the site's or the project's name);
    // approve "1": the projects that wait for this organisation to accept a point of their chains.
    s.on("/resource/getProject.action") { call ->
        val key2 = call.str("key2")
        val awaiting = call.str("approve") == "1"
        page(store.where("projectOrgMap") { m ->
            val p = store.find("project", m["fkproject"])
            m.long("fkorganization") == org(call) && store.isTop(p) && store.matches(p!!, call.str("key")) &&
                (key2.isNullOrEmpty() || p["name"].toString().contains(key2)) && (!awaiting || store.waitsFor(m.long("fkproject"), m.long("fkorganization")))
        }.map { store.projectRow(it) }, call)
    }
    s.on("/resource/getChildProject.action") { call ->
        val parent = call.str("fkproject")?.toLongOrNull()
        page(store.where("projectOrgMap") { m -> m.long("fkorganization") == org(call) && store.find("project", m["fkproject"])?.long("fkparentproject") == parent }
            .map { store.projectRow(it) }, call)
    }
    s.on("/resource/addProject.action") { call ->
        val user = store.user(call)
        val site = store.find("site", call.str("fksite")) ?: return@on bean("fail", "工地不存在")
        val year = LocalDate.now(CHINA).year.toString()
        val p = store.insert("project", mutableMapOf("name" to call.str("name"), "fksite" to site["pkid"], "fkorganization" to org(call),
            "systemTypes" to call.str("systemTypes")?.trim(','), "stage" to 1, "leader" to "", "manPower" to (call.num("manPower") ?: 0.0),
            "projectBonus" to (call.num("projectBonus") ?: 0.0), "usercost" to (call.num("usercost") ?: 0.0), "projectCost" to 0.0, "year" to year,
            "fkmaterialorg" to org(call), "materialExpense" to 0, "unit" to "", "createTime" to mapOf("time" to System.currentTimeMillis()),
            "fkparentproject" to 0, "fkuser" to user?.get("pkid")))
        val stage = store.insert("projectStage", mutableMapOf("fkproject" to p["pkid"], "fksite" to site["pkid"], "fkorg" to org(call), "stage" to 1,
            "leader" to "", "manPower" to p["manPower"], "projectBonus" to p["projectBonus"], "usercost" to p["usercost"], "year" to year,
            "bonusflag" to 0, "createdate" to today()))
        p["fkprojectstage"] = stage["pkid"]
        store.insert("projectOrgMap", mutableMapOf("fkproject" to p["pkid"], "fkorganization" to org(call), "fkparentorg" to null,
            "fkchildorg" to null, "checkStatus" to 2, "payType" to 0, "amount" to 0.0, "unitprice" to 0.0))
        bean("success", "添加成功")
    }
    // A sub-project takes its project's site, system types and organisations.
    s.on("/resource/addChildProject.action") { call ->
        val parent = store.find("project", call.str("fkproject")) ?: return@on bean("fail", "项目不存在")
        val parentMap = store.where("projectOrgMap") { it.long("fkproject") == parent.long("pkid") && it.long("fkorganization") == org(call) }.firstOrNull()
        val child = store.insert("project", mutableMapOf("name" to call.str("name"), "fksite" to parent["fksite"], "fkorganization" to org(call),
            "systemTypes" to parent["systemTypes"], "unit" to call.str("unit"), "year" to parent["year"], "fkmaterialorg" to parent["fkmaterialorg"],
            "createTime" to mapOf("time" to System.currentTimeMillis()), "fkparentproject" to parent["pkid"], "fkuser" to store.user(call)?.get("pkid")))
        store.insert("projectOrgMap", mutableMapOf("fkproject" to child["pkid"], "fkorganization" to org(call),
            "fkparentorg" to parentMap?.get("fkparentorg"), "fkchildorg" to parentMap?.get("fkchildorg"), "checkStatus" to 0,
            "payType" to (call.int("payType") ?: 0), "amount" to (call.num("amount") ?: 0.0), "unitprice" to (call.num("unitprice") ?: 0.0)))
        bean("success")
    }
    // type 2: a sub-project's name, unit, amount and price, by its row.
    s.on("/resource/updateThisTeamProject.action") { call ->
        val m = store.find("projectOrgMap", call.str("pkid")) ?: return@on bean("fail", "项目不存在")
        store.find("project", m["fkproject"])?.let { p -> call.str("name")?.let { p["name"] = it }; call.str("unit")?.let { p["unit"] = it } }
        call.num("amount")?.let { m["amount"] = it }
        call.num("unitprice")?.let { m["unitprice"] = it }
        bean("success")
    }
    s.on("/resource/updateCheckState.action") { call ->
        val m = store.find("projectOrgMap", call.str("fkProjectOrgMap")) ?: return@on bean("fail", "项目不存在")
        m["checkStatus"] = call.int("checkStatus") ?: 0
        bean("success")
    }
    // Deletes an organisation's row of a project (with its sub-project rows and their payments).
    s.on("/resource/deleteMap.action") { call ->
        val m = store.find("projectOrgMap", call.str("fkProjectOrgMap")) ?: return@on bean("fail", "项目不存在")
        val gone = store.childMaps(m) + m
        store.table("payLog").removeAll { log -> gone.any { it.long("pkid") == log.long("fkprojectorgmap") } }
        store.table("projectOrgMap").removeAll(gone)
        bean("success")
    }

    // ---- payments of a sub-project: recorded by one side, agreed or refused by the other ----
    s.on("/resource/getPayLog.action") { call ->
        val m = store.find("projectOrgMap", call.str("fkProjectOrgMap")) ?: return@on page(emptyList(), call)
        page(store.payLogs(m).sortedWith(compareByDescending<Row> { it.long("paytime") }.thenByDescending { it.long("paymonth") }
            .thenByDescending { it.long("payday") }), call)
    }
    s.on("/resource/addPayLog.action") { call ->
        val m = store.find("projectOrgMap", call.str("fkProjectOrgMap")) ?: return@on bean("fail", "项目不存在")
        store.insert("payLog", mutableMapOf("fkprojectorgmap" to m["pkid"], "fkcheckorg" to if (m.long("payType") == 0L) m["fkparentorg"] else m["fkchildorg"],
            "payment" to (call.num("payment") ?: 0.0), "paypercent" to call.str("paypercent"), "paytime" to call.int("year"),
            "paymonth" to call.int("paymonth"), "payday" to call.int("payday"), "status" to 1))
        bean("success")
    }
    // Money and percent both 0 is how the app deletes a payment.
    s.on("/resource/updatePayLog.action") { call ->
        val log = store.find("payLog", call.str("fkpaylog")) ?: return@on bean("fail", "款项不存在")
        if (call.num("payment") == 0.0 && call.num("paypercent") == 0.0) store.table("payLog").remove(log)
        else log.putAll(mapOf("payment" to call.num("payment"), "paypercent" to call.str("paypercent"), "paytime" to call.int("year"),
            "paymonth" to call.int("paymonth"), "payday" to call.int("payday"), "status" to 1))
        bean("success")
    }
    s.on("/resource/confirmPayLog.action") { call ->
        val log = store.find("payLog", call.str("fkpaylog")) ?: return@on bean("fail", "款项不存在")
        if (log.long("status") != 1L) return@on bean("fail", "该款项不在协商中")
        log["status"] = 2
        bean("success")
    }
    s.on("/resource/refusePayLog.action") { call ->
        val log = store.find("payLog", call.str("fkpaylog")) ?: return@on bean("fail", "款项不存在")
        if (log.long("status") != 1L) return@on bean("fail", "该款项不在协商中")
        log["status"] = -1
        bean("success")
    }
    s.on("/map/getAllIndustry.action") { mapOf("industryList" to store.table("industry")) }
}
