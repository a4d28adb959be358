// Part of the backend stand-in (see BackendServer.kt): the Mine tab — a user's year figures, ability
// radar, yearly work experience per job content, loan progress and GPS orders. The figures are worked
// out from the man-hour records (table work): each half day (forenoon, afternoon, extra) names a job
// content and an appraisal (1 good, 2 middle, 3 poor) in its statisticsJobConent.
package backend

private val slots = listOf("forenoon" to "job_appraise_forenoon", "afternoon" to "job_appraise_afternoon", "extra" to "job_apperaise_extra")
private val attrs = listOf("Physcal", "Skill", "Wisdom", "All")

/** A half day of work: its job content and appraisal. */
private class Slot(val user: Long, val year: String, val content: Row, val appraise: Int) {
    fun attr(name: String) = content.dbl("attr$name") * 0.5
}

private fun Store.slots(org: Long?, year: String? = null): List<Slot> = where("work") { w ->
    where("user") { it.long("pkid") == w.long("fkuser") && it.long("fkorganization") == org }.isNotEmpty() &&
        (year == null || w["date"].toString().startsWith(year))
}.flatMap { w ->
    val job = w["statisticsJobConent"] as? Map<*, *> ?: emptyMap<String, Any?>()
    slots.mapNotNull { (slot, appraise) ->
        find("content", job["fkjob_$slot"])?.let { Slot(w.long("fkuser"), w["date"].toString().take(4), it, (job[appraise] as? Number)?.toInt() ?: 2) }
    }
}

/** Each user's total of [value] over [slots], with every active user of the organisation counted. */
private fun Store.totals(org: Long?, slots: List<Slot>, value: (Slot) -> Double): Map<Long, Double> =
    where("user") { it.long("fkorganization") == org && it.long("status") == 1L }.associate { it.long("pkid") to 0.0 } +
        slots.groupBy { it.user }.mapValues { (_, s) -> s.sumOf(value) }

private fun Row.dbl(name: String) = (this[name] as? Number)?.toDouble() ?: this[name]?.toString()?.toDoubleOrNull() ?: 0.0

private fun Map<Long, Double>.top() = values.maxOrNull() ?: 0.0

private fun rank(totals: Map<Long, Double>, user: Long) = 1 + totals.values.count { it > (totals[user] ?: 0.0) }

private fun pct(part: Double, whole: Double) = "%.0f%%".format(if (whole > 0) part / whole * 100 else 0.0)

fun mineRoutes(s: BackendServer) {
    val store = s.store

    s.on("/resource/findContentByUserAndYear.action") { call ->
        val user = store.find("user", call.str("fkuser")) ?: return@on data(null, false, "用户不存在")
        val year = call.str("year").orEmpty()
        val org = user.long("fkorganization")
        val slots = store.slots(org, year)
        val me = user.long("pkid")
        val workload = store.where("work") { it.long("fkuser") == me && it["date"].toString().startsWith(year) }
            .sumOf { it.dbl("workload") }
        val result = mutableMapOf<String, Any?>("pkid" to me, "fkUser" to me, "year" to year)
        for (a in attrs) {
            val totals = store.totals(org, slots) { it.attr(a) }
            result["totalAttr$a"] = totals[me] ?: 0.0
            result["maxAttr$a"] = totals.top()
            result["yearOrgMaxAttr$a"] = totals.top()
        }
        val scores = store.totals(org, slots) { it.attr("All") }
        val rank = rank(scores, me)
        result["statisticsJobConentAve"] = mapOf("pkid" to me, "fkUser" to me, "fkOrg" to org, "year" to year, "workLoad" to workload,
            "score" to (scores[me] ?: 0.0), "average" to if (workload > 0) (scores[me] ?: 0.0) / workload else 0.0,
            "rank" to rank, "averageRank" to rank - 1, "totalPersionCount" to scores.size)
        data(result)
    }
    s.on("/statistics/queryUserYearJob.action") { call ->
        val user = store.find("user", call.str("fkuser")) ?: return@on emptyList<Any>()
        val org = user.long("fkorganization")
        val all = store.slots(org)
        all.filter { it.user == user.long("pkid") }.groupBy { it.year to it.content.long("pkid") }.entries.sortedByDescending { it.key.first }.mapIndexed { i, (key, mine) ->
            val (year, content) = key
            val days = store.totals(org, all.filter { it.year == year && it.content.long("pkid") == content }) { 0.5 }
            fun daysOf(appraise: Int) = mine.count { it.appraise == appraise } * 0.5
            mapOf("pkid" to i + 1, "fkUser" to user["pkid"], "fkOrg" to org, "fkJobContent" to content, "years" to year,
                "totalDays" to mine.size * 0.5, "highDays" to daysOf(1), "middleDays" to daysOf(2), "lowDays" to daysOf(3),
                "jobContentSortPrecent" to (rank(days, user.long("pkid")) - 1).toDouble() / days.size,
                "jobContents" to mine[0].content + ("systemType" to store.systemType(mine[0].content["fksystemtype"])),
                "organization" to store.find("organization", org),
                "annualInfo" to store.where("annual") { it.long("fkorganization") == org && it["year"] == year }.firstOrNull())
        }
    }
    /** The slots of one job content in one year in the user's organisation, and the user's id. */
    fun contentYear(call: Call): Pair<List<Slot>, Long>? {
        val user = store.find("user", call.str("fkuser")) ?: return null
        val content = call.int("fkjobcontent")?.toLong()
        return store.slots(user.long("fkorganization"), call.str("year")).filter { it.content.long("pkid") == content } to user.long("pkid")
    }
    s.on("/resource/getJobScorePercent.action") { call ->
        val (slots, me) = contentYear(call) ?: return@on mapOf("result" to "fail")
        val org = store.find("user", me)?.long("fkorganization")
        fun percent(a: String) = store.totals(org, slots) { it.attr(a) }.let { pct(it[me] ?: 0.0, it.top()) }
        mapOf("result" to "success", "physcalPercent" to percent("Physcal"), "skillPercent" to percent("Skill"),
            "wisdomPercent" to percent("Wisdom"), "allPercent" to percent("All"),
            "userAnnualPercent" to pct(slots.count { it.user == me } * 0.5, slots.size * 0.5))
    }
    s.on("/resource/getUserScore.action") { call ->
        val (slots, me) = contentYear(call) ?: return@on mapOf("scoreIndex" to "")
        // A good half day counts 3, a middle one 2, a poor one 1, weighted by the content's attrAll.
        val scores = store.totals(store.find("user", me)?.long("fkorganization"), slots) { it.attr("All") * (4 - it.appraise) }
        mapOf("userScore" to (scores[me] ?: 0.0), "scoreIndex" to rank(scores, me).toString(), "max" to scores.top(),
            "min" to (scores.values.minOrNull() ?: 0.0), "scoreList" to scores.values.sortedDescending(), "scoreLevel" to rank(scores, me))
    }
    // The progress of the user's pay this year: what the user's loans paid out (status 3 or 4) against
    // the day rate times this year's days of work.
    s.on("/expense/getUserLoanInfo.action") { call ->
        val user = store.user(call)
        val year = java.time.LocalDate.now().year.toString()
        val days = store.where("work") { it.long("fkuser") == user?.long("pkid") && it["date"].toString().startsWith(year) }
            .sumOf { it.dbl("workload") }
        val paid = store.where("loan") { it.long("fkuser") == user?.long("pkid") && it.long("status") in 3L..4L }.sumOf { it.dbl("amount") }
        mapOf("fkuser" to user?.get("pkid"), "year" to year, "precost" to days * (user?.long("cost") ?: 0), "totalFinishAmount" to paid)
    }
    // The GPS orders (table gpsOrder, written by the order paths) that the user placed.
    s.on("/map-cloud/api/cstz/order/getGpsOrderByUser") { call ->
        val fkUser = call.int("fkUser")?.toLong()
        data(store.where("gpsOrder") { it.long("fkUser") == fkUser && it.long("isDel") == 0L }.sortedByDescending { it.long("pkid") }.map { o ->
            o.filterKeys { it != "gpsOrderDetailReqs" } + mapOf("pkId" to o["pkid"], "userName" to store.find("user", o["fkUser"])?.get("name"),
                "orgName" to store.find("organization", o["fkOrg"])?.get("name"))
        })
    }
}
