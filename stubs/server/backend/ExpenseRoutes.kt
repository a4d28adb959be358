// Part of the backend stand-in (see BackendServer.kt): daily and site expenses with their photos,
// kept in the table "expense" (the fields of ResultExpense; dates as epoch milliseconds, as the
// app reads them).
package backend

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64

/** The app shows dates of stamps at GMT+8. */
val APP_ZONE: ZoneOffset = ZoneOffset.ofHours(8)

/** A date the app sent ("2024-03-05" or "2024.03.05") as the stamp of its start. */
fun stamp(date: String): Long = LocalDate.parse(date.trim().take(10).replace('.', '-')).atStartOfDay(APP_ZONE).toInstant().toEpochMilli()

fun Row.num(name: String): Double = (this[name] as? Number)?.toDouble() ?: this[name]?.toString()?.toDoubleOrNull() ?: 0.0

fun expenseRoutes(s: BackendServer) {
    val store = s.store

    fun view(e: Row): Map<String, Any?> = e.filterKeys { !it.startsWith("file") }

    s.on("/expense/findAllDailyExpenseRecord.action") { call ->
        val me = store.user(call)
        val from = call.str("startdate")?.takeIf { it.isNotBlank() }?.let { stamp(it) } ?: Long.MIN_VALUE
        val to = call.str("enddate")?.takeIf { it.isNotBlank() }?.let { stamp(it) } ?: Long.MAX_VALUE
        val types = call.str("expensetypes")?.split(",") ?: call.str("expensetype")?.takeIf { it != "0" }?.let { listOf(it) }
        val apply = call.str("applytype")?.takeIf { it != "0" }
        val key = call.str("key").orEmpty()
        val rows = store.where("expense") { e ->
            e.long("fkorg") == me?.long("fkorganization") && e.long("expensedate") in from..to &&
                (types == null || e.long("expensetype").toString() in types) && (apply == null || e.long("applytype").toString() == apply) &&
                (key.isEmpty() || listOf("${e["sitename"]}/${e["projectname"]}", e["expensedesc"], e["username"]).any { it?.toString()?.contains(key, true) == true })
        }.sortedWith(compareByDescending<Row> { it.long("expensedate") }.thenByDescending { it.long("pkid") })
        fun sum(test: (Row) -> Boolean) = rows.filter(test).sumOf { it.num("expensecost") }
        page(rows.map { view(it) }, call, mapOf(
            "selfCost" to sum { it.long("expensetype") in listOf(1L, 3L) },
            "beReimbursedCost" to sum { it.long("applytype") == 1L },
            "reimbursedCost" to sum { it.long("applytype") == 3L },
        ))
    }
    s.on("/expense/insertOrUpdateDailyExpenseRecord.action") { call ->
        val me = store.user(call) ?: return@on bean("fail", "未登录")
        val e = call.str("pkid")?.let { store.find("expense", it) } ?: store.insert("expense", mutableMapOf(
            "fkuser" to me["pkid"], "username" to me["name"], "fkorg" to me["fkorganization"], "createtime" to "${System.currentTimeMillis()}"))
        e["expensetype"] = call.int("expensetype"); e["expensecost"] = call.num("expensecost"); e["expensedesc"] = call.str("expensedesc")
        e["expensedate"] = call.str("expensedate")?.let { "${stamp(it)}" }
        e["applytype"] = call.int("applytype") ?: 0
        val site = store.find("site", call.str("fksite"))
        val project = store.find("project", call.str("fkproject"))
        e["fksite"] = site?.get("pkid") ?: 0; e["sitename"] = site?.get("description") ?: ""
        e["fkproject"] = project?.get("pkid") ?: 0; e["projectname"] = project?.get("name") ?: ""
        e["systemTypes"] = project?.get("systemTypes")?.toString() ?: ""
        call.files.forEach { (name, file) -> e[name] = Base64.getEncoder().encodeToString(file.bytes) }
        bean("success", "保存成功")
    }
    s.on("/expense/deleteDailyExpenseRecord.action") { call ->
        val e = store.find("expense", call.str("pkid")) ?: return@on bean("fail", "记录不存在")
        store.table("expense").remove(e)
        bean("success", "删除成功")
    }
    s.on("/expense/findFiledetailsById.action") { call ->
        val e = store.find("expense", call.str("pkid"))
        mapOf("result" to (e != null).toString(), "file1" to (e?.get("file1") ?: ""), "file2" to (e?.get("file2") ?: ""), "file3" to (e?.get("file3") ?: ""))
    }
}
