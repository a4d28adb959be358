// Part of the backend stand-in (see BackendServer.kt): man-hours — each worker's record of a day
// (forenoon, afternoon and extra slots: site, project, job content, times), the approval steps of
// doubtful slots and the approval rule, a day's GPS log, the year calendar — the work-time
// schemes with their roles and holidays, and the job contents.
package backend

import java.time.LocalDate

private val SLOTS = listOf("forenoon", "afternoon", "extra")

/** Hours from "HH:mm" to "HH:mm", or null when either is no time. */
private fun hours(start: String?, end: String?): Double? {
    fun minutes(t: String?): Int? = t?.split(":")?.takeIf { it.size == 2 }?.let { (h, m) -> h.toIntOrNull()?.times(60)?.plus(m.toIntOrNull() ?: return null) }
    return (minutes(end) ?: return null).minus(minutes(start) ?: return null) / 60.0
}

@Suppress("UNCHECKED_CAST")
private fun Row.job(): Row = getOrPut("statisticsJobConent") { LinkedHashMap<String, Any?>() } as Row

/** The user's key in the year calendar (UserDTO.uuid): the stored uuid, else the pkid. */
private fun uuid(u: Row) = u["uuid"]?.toString() ?: u.long("pkid").toString()

/** An approval step of a slot, as ResultExamineWork and ResultManHour.StatisticsSteps read it. */
fun Store.stepDTO(e: Row): Map<String, Any?> {
    val project = find("project", e["fkProject"])
    return e + mapOf(
        "examinereason" to e["examinereason"]?.toString().orEmpty(), "updateTime" to e["updateTime"]?.toString().orEmpty(),
        "projectname" to project?.get("name")?.toString().orEmpty(), "projectName" to project?.get("name")?.toString().orEmpty(),
        "sitename" to find("site", e["fkSite"])?.get("description")?.toString().orEmpty(),
        "userName" to find("user", find("work", e["fkStatistic"])?.get("fkuser"))?.get("name"),
        "fkSystemType" to project?.get("systemTypes")?.toString(),
    )
}

/** A day's record as ResultManHour.ManHourRowsDTO reads it. */
fun Store.workDTO(w: Row): Map<String, Any?> = w + mapOf(
    "user" to find("user", w["fkuser"])?.let { userDTO(it) + ("uuid" to uuid(it)) },
    "systemType" to systemType(w["fksystemtype"]),
    "statisticsSteps" to where("examineStep") { it.long("fkStatistic") == w.long("pkid") }.map { stepDTO(it) },
) + SLOTS.associate { "project_$it" to find("project", w["fkproject_$it"])?.let { p -> projectDTO(p) } }

/** A work-time scheme as ResultKpiRoles reads it, with its roles. */
fun Store.kpiDTO(k: Row): Map<String, Any?> =
    k.filterKeys { it != "fkroles" } + ("roles" to (k["fkroles"] as? List<*>).orEmpty().mapNotNull { find("role", it)?.let { r -> roleDTO(r) } })

/** The scheme that the user's role is bound to, else the organisation's default one. */
fun Store.kpiOf(user: Row?): Row? {
    val kpis = where("kpi") { it.long("fkorganization") == user?.long("fkorganization") }
    return kpis.firstOrNull { k -> (k["fkroles"] as? List<*>).orEmpty().any { (it as Number).toLong() == user?.long("fkrole") } }
        ?: kpis.firstOrNull { it["name"] == "默认定位(勿删)" } ?: kpis.firstOrNull()
}

fun manHourRoutes(s: BackendServer) {
    val store = s.store
    fun org(call: Call) = store.user(call)?.long("fkorganization")
    fun examineInfo(org: Long?) = store.where("examineInfo") { it.long("fkorganization") == org }.firstOrNull()
        ?: store.insert("examineInfo", mutableMapOf("fkorganization" to org))
    fun ok(message: String) = bean("success", message) + ("code" to "0")

    // ---------------- man-hours
    s.on("/statistics/searchPersonnelWorks.action") { call ->
        val range = call.str("startdate").orEmpty()..call.str("enddate").orEmpty()
        val key = call.str("key").orEmpty()
        val contents = call.str("contents").orEmpty()
        val roleType = call.str("roleType")?.takeIf { it != "0" }
        val site = call.str("fksite")?.toLongOrNull()?.takeIf { it != 0L }
        val project = call.str("fkproject")?.toLongOrNull()?.takeIf { it != 0L }
        val pkid = call.str("pkid")?.toLongOrNull()
        val rows = store.where("work") { w ->
            val user = store.find("user", w["fkuser"])
            w.long("fkorganization") == org(call) && w["date"].toString() in range && (pkid == null || w.long("pkid") == pkid) &&
                (key.isEmpty() || listOf("name", "pinyin", "phonenumber").any { user?.get(it)?.toString()?.contains(key, true) == true }) &&
                (site == null || SLOTS.any { w.long("fksite_$it") == site }) && (project == null || SLOTS.any { w.long("fkproject_$it") == project }) &&
                (contents.isEmpty() || SLOTS.any { slot ->
                    store.find("content", w.job()["fkjob_$slot"])?.let { it["contents"] == contents && (roleType == null || it["roleType"].toString() == roleType) } == true
                })
        }.sortedWith(compareByDescending<Row> { it["date"].toString() }.thenBy { it.long("fkuser") })
        page(rows.map { store.workDTO(it) }, call)
    }
    // The slots as corrected: site, project and job content of each (0 for rest), and the times;
    // a working slot counts half a day, scaled by its time against the scheme's.
    s.on("/statistics/updatePersonnelWorkCost.action") { call ->
        val work = store.find("work", call.str("pkid")) ?: return@on bean(false, "工时记录不存在")
        val kpi = store.kpiOf(store.find("user", work["fkuser"]))
        @Suppress("UNCHECKED_CAST") val times = work.getOrPut("extraTime") { LinkedHashMap<String, Any?>() } as Row
        var workload = 0.0
        SLOTS.forEachIndexed { i, slot ->
            val n = i + 1
            work["fksite_$slot"] = call.int("site$n") ?: 0
            work["fkproject_$slot"] = call.int("project$n") ?: 0
            work.job().putAll(mapOf("fkjob_$slot" to (call.int("content$n") ?: 0), "roletype_$slot" to (call.num("roletype$n") ?: 0.0),
                "job_appraise_$slot" to (call.int("assess$n") ?: 0), "job_desc_$slot" to call.str("job_desc_$slot").orEmpty()))
            val start = call.str("${slot}timestart").orEmpty()
            val end = call.str("${slot}timeend").orEmpty()
            times["${slot}timestart"] = start
            times["${slot}timeend"] = end
            val own = hours(start.ifEmpty { kpi?.get("${slot}timestart")?.toString() }, end.ifEmpty { kpi?.get("${slot}timeend")?.toString() })
            val scheme = hours(kpi?.get("${slot}timestart")?.toString(), kpi?.get("${slot}timeend")?.toString())
            val days = if (work.long("fksite_$slot") == 0L) 0.0 else if (own == null || scheme == null || scheme <= 0) 0.5 else 0.5 * own / scheme
            times["${slot}_date_count"] = days
            workload += days
        }
        times["fkUser"] = work["fkuser"]
        times["date"] = work["date"]
        work["workload"] = workload
        work["isrevised"] = 1
        bean(true, "保存成功") + ("personnelWorkPkId" to work["pkid"].toString())
    }
    s.on("/statistics/getPositioningKpiByUserId.action") { call ->
        val kpi = store.kpiOf(store.find("user", call.str("fkuser")))
        mapOf("result" to "success", "kpiRoleList" to kpi?.let { store.kpiDTO(it) }, "timespace" to (kpi?.get("timespace") ?: 0))
    }
    s.on("/map-cloud/api/cstz/gpsDevice/getGpsLogInfo") { call ->
        val user = call.str("fkUser")?.toLongOrNull()
        val date = call.str("date").orEmpty()
        data(store.where("gpsLog") { it.long("fkuser") == user && it["updateTime"].toString().startsWith(date) }.sortedBy { it["updateTime"].toString() })
    }
    // One row per month of the year, up to this month: the workload of each day and their sum.
    s.on("/statistics/getWorkloadsByYear.action") { call ->
        val user = store.table("user").firstOrNull { uuid(it) == call.str("uuid") } ?: return@on page(emptyList(), call)
        val year = call.str("year").orEmpty()
        val works = store.where("work") { it.long("fkuser") == user.long("pkid") && it["date"].toString().startsWith("$year-") }
        val last = if (year == LocalDate.now().year.toString()) LocalDate.now().monthValue else 12
        page((1..last).map { m ->
            val days = (1..31).associate { d -> "no%02d".format(d) to works.filter { it["date"] == "%s-%02d-%02d".format(year, m, d) }.sumOf { it.num("workload") } }
            days + mapOf("year" to year, "month" to "${m}月", "sum" to days.values.sum())
        }, call)
    }

    // ---------------- approvals: the steps of doubtful slots, and the rule
    s.on("/statistics/queryExamineWork.action") { call ->
        val state = call.str("examinestate")
        page(store.where("examineStep") { it.long("fkorganization") == org(call) && (state == null || it["applyType"].toString() == state) }
            .sortedByDescending { it["applyDate"].toString() }.map { store.stepDTO(it) }, call)
    }
    s.on("/statistics/examineWork.action") { call ->
        val steps = call.str("pkids").orEmpty().split(",").mapNotNull { store.find("examineStep", it) }
        if (steps.isEmpty()) return@on bean("false", "审批记录不存在")
        steps.forEach { it["applyType"] = call.int("examinestate"); it["fkExaminer"] = call.int("fkuser"); it["updateTime"] = now() }
        bean("true", "审批成功")
    }
    s.on("/statistics/queryExamineInfo.action") { call ->
        val info = examineInfo(org(call))
        fun names(ids: Any?, table: String) = ids?.toString().orEmpty().split(",").mapNotNull { id -> store.find(table, id)?.let { "${it.long("pkid")}_${it["name"]}" } }
            .joinToString(",").ifEmpty { null }
        listOf("daysopen", "examinedays", "examinestepnum", "posrepeateopen", "stepnumopen").associateWith { info.long(it) } + mapOf(
            "organizationId" to info["fkorganization"], "examineUserInfo" to names(info["examineusers"], "user"), "examineRoleInfo" to names(info["examineroles"], "role"),
        )
    }
    s.on("/statistics/updateExamineInfo.action") { call ->
        val info = examineInfo(org(call))
        listOf("daysopen", "examinedays", "examinestepnum", "posrepeateopen", "stepnumopen").forEach { f -> call.int(f)?.let { info[f] = it } }
        info.putAll(call.row("examineusers", "examineroles"))
        bean("true", "保存成功")
    }

    // ---------------- work-time schemes and their holidays (dates "M-d")
    s.on("/resource/getKpiRolesList.action") { call ->
        val key = call.str("key").orEmpty()
        page(store.where("kpi") { it.long("fkorganization") == org(call) && it["name"].toString().contains(key) }.map { store.kpiDTO(it) }, call)
    }
    s.on("/resource/postKpiRolesList.action") { call ->
        val kpi = store.find("kpi", call.str("pkid"))
            ?: store.insert("kpi", mutableMapOf("fkorganization" to org(call), "fkroles" to mutableListOf<Long>(), "timespace" to 10, "circle" to 0))
        kpi.putAll(call.row("name", *SLOTS.flatMap { listOf("${it}timestart", "${it}timeend") }.toTypedArray()))
        kpi["update_time"] = now()
        ok("保存成功")
    }
    // A role follows one scheme: binding it here takes it from any other.
    s.on("/resource/bindKpiRoleById.action") { call ->
        val kpi = store.find("kpi", call.str("fkkpirole")) ?: return@on bean("fail", "方案不存在")
        val roles = call.str("fkroles").orEmpty().trim('[', ']').split(",").mapNotNull { it.trim().toLongOrNull() }
        store.where("kpi") { it.long("fkorganization") == kpi.long("fkorganization") }.forEach { k ->
            k["fkroles"] = (k["fkroles"] as? List<*>).orEmpty().map { (it as Number).toLong() }.filter { it !in roles }
        }
        kpi["fkroles"] = roles
        ok("绑定成功")
    }
    s.on("/resource/delKpiRolesList.action") { call ->
        val kpi = store.find("kpi", call.str("pkid")) ?: return@on bean("fail", "方案不存在")
        store.table("kpi").remove(kpi)
        store.table("holiday").removeAll { it.long("fkpositioningkpilist") == kpi.long("pkid") }
        ok("删除成功")
    }
    s.on("/resource/getHolidayByKpiId.action") { call ->
        store.where("holiday") { it.long("fkpositioningkpilist") == call.str("fkkpirole")?.toLongOrNull() }
            .sortedBy { h -> h["date"].toString().split("-").let { it[0].toInt() * 100 + it[1].toInt() } }
    }
    s.on("/resource/addHolidayByKpiId.action") { call ->
        store.insert("holiday", mutableMapOf("fkpositioningkpilist" to call.int("fkkpirole"), "date" to call.str("date"), "type" to call.int("type"),
            "desc" to "", "updatetime" to now()))
        ok("保存成功")
    }
    s.on("/resource/updateHolidayById.action") { call ->
        val holiday = store.find("holiday", call.str("pkid")) ?: return@on bean("fail", "假期不存在")
        holiday["type"] = call.int("type")
        holiday["updatetime"] = now()
        ok("保存成功")
    }
    s.on("/resource/deleteHolidayById.action") { call ->
        if (store.find("holiday", call.str("pkid"))?.let { store.table("holiday").remove(it) } != true) return@on bean("fail", "假期不存在")
        ok("删除成功")
    }

    // ---------------- job contents: a main (type "1") and an aux (type "0") row per name
    s.on("/resource/searchJobContents.action") { call ->
        val key = call.str("key").orEmpty()
        val status = call.str("status")
        store.where("content") { it["fkorganization"]?.toString() == org(call)?.toString() && (status == null || it["status"].toString() == status) && it["contents"].toString().contains(key) }
            .groupBy { it["contents"].toString() }.map { (name, rows) ->
                mapOf("contents" to name, "fkcreateoperator" to rows.first()["fkcreateoperator"],
                    "jobContentList" to rows.sortedBy { it.long("roleType") }.map { it + ("systemType" to store.systemType(it["fksystemtype"])) })
            }
    }
    s.on("/resource/submitContents.action") { call ->
        val user = store.user(call)
        val content = store.find("content", call.str("pkid"))
            ?: store.insert("content", mutableMapOf("fkorganization" to user?.long("fkorganization")?.toString(), "fkcreateoperator" to user?.get("pkid")))
        content.putAll(call.row("contents", "type", "attrPhyscal", "attrSkill", "attrWisdom", "attrAll"))
        content["fksystemtype"] = call.int("fksystemtype")
        content["status"] = call.int("status")
        content["roleType"] = if (call.str("type") == "1") 1 else 2
        bean("success", "保存成功")
    }
    s.on("/resource/delContents.action") { call ->
        if (store.find("content", call.str("pkid"))?.let { store.table("content").remove(it) } != true) return@on bean("fail", "工作内容不存在")
        bean("success", "删除成功")
    }
}
