// Part of the backend stand-in (see BackendServer.kt): workers' loans and the wages that
// settlements leave to pay (table "loan", ResultSalary's fields), their pay accounts (table
// "payAccount"), and what a worker has earned, read from the man-hour records (table "work":
// fkuser, date, workload and cost, or workload times the worker's day wage). Loan statuses: 0
// applied, 2 approved (to pay), 3 paid, 9 refused, -1 in a settlement; 4 a settlement's wage paid.
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

/** The organisation's year record with this pkid or year, or its latest. */
fun Store.annual(org: Long?, id: String? = null): Row? = where("annual") { it.long("fkorganization") == org }.let { years ->
    years.firstOrNull { it["pkid"].toString() == id || it["year"].toString() == id } ?: years.maxByOrNull { it["year"].toString() }
}

/** The man-hour records of a worker between two dates ("yyyy-MM-dd", either may be open). */
fun Store.work(user: Long, from: String?, to: String?): List<Row> = where("work") {
    val day = it["date"].toString().take(10).replace('.', '-')
    it.long("fkuser") == user && (from == null || day >= from.take(10)) && (to == null || day <= to.take(10))
}

fun Store.wage(w: Row): Double = if (w["cost"] != null) w.num("cost") else w.num("workload") * (find("user", w["fkuser"])?.num("cost") ?: 0.0)

/** A loan as ResultSalary reads it. */
fun Store.loanView(l: Row): Map<String, Any?> = l + mapOf(
    "payaccount" to find("payAccount", l["fkpayaccount"]), "user" to find("user", l["fkuser"])?.let { mapOf("pkid" to it["pkid"], "name" to it["name"]) },
)

/** A worker's loans of the year as one row of the list (ResultSalary): paid, earned by man-hours, and the state that waits. */
fun Store.loanGroup(u: Row): Map<String, Any?> {
    val annual = annual(u.long("fkorganization"))
    val loans = where("loan") { it.long("fkuser") == u.long("pkid") && it["year"] == annual?.get("year") }
    val states = loans.map { it.long("status") }.toSet()
    return mapOf(
        "pkid" to u["pkid"], "fkuser" to u["pkid"], "year" to annual?.get("year"),
        "user" to mapOf("pkid" to u["pkid"], "name" to u["name"], "status" to u["status"]),
        "totalFinishAmount" to loans.filter { it.long("status") in listOf(3L, 4L) }.sumOf { it.num("amount") },
        "totalAmount" to loans.filter { it.long("status") != 9L }.sumOf { it.num("amount") },
        "precost" to work(u.long("pkid"), annual?.get("startdate")?.toString(), annual?.get("enddate")?.toString()).sumOf { wage(it) },
        "loanCount" to loans.size,
        "minStatus" to listOf(0L to 1, 1L to 1, 2L to 2, -1L to -1, 3L to 3, 4L to 3, 9L to 9).firstOrNull { it.first in states }?.second,
    )
}

fun loanRoutes(s: BackendServer) {
    val store = s.store

    fun done(message: String) = bean("true", message)

    /** The pay account of a worker with this text, kept once. */
    fun account(fkuser: Long, info: String?, name: String?, type: String?): Row? = info?.takeIf { it.isNotBlank() }?.let {
        store.where("payAccount") { a -> a.long("fkuser") == fkuser && a["otherpayinfo"] == info }.firstOrNull()
            ?: store.insert("payAccount", mutableMapOf("fkuser" to fkuser, "otherpayinfo" to info, "name" to name, "type" to type?.toIntOrNull(), "datetime" to now()))
    }

    s.on("/expense/getGroupList.action") { call ->
        val me = store.user(call)
        val key = call.str("key").orEmpty()
        val rows = store.where("user") { u ->
            u.long("fkorganization") == me?.long("fkorganization") && (call.str("pkid") == null || u["pkid"].toString() == call.str("pkid")) &&
                (u.long("status") == 1L || store.where("loan") { it.long("fkuser") == u.long("pkid") }.isNotEmpty()) &&
                (key.isEmpty() || listOf("name", "pinyin").any { u[it]?.toString()?.contains(key, true) == true })
        }.map { store.loanGroup(it) }.filter {
            val open = it["minStatus"] in listOf(1, 2, -1)
            when (call.str("status")) { "1" -> !open; "2" -> open; else -> true }
        }
        page(rows, call)
    }
    s.on("/expense/getPayTypeByUser.action") { call ->
        store.where("loan") { it.long("fkuser") == call.int("fkuser")?.toLong() }.sortedByDescending { it.long("pkid") }.map { store.loanView(it) }
    }
    s.on("/expense/getAllPayAccountByUser.action") { call -> store.where("payAccount") { it.long("fkuser") == call.int("fkuser")?.toLong() } }
    s.on("/expense/addLoan.action") { call ->
        val user = store.find("user", call.str("fkuser")) ?: return@on bean("false", "人员不存在")
        val pay = account(user.long("pkid"), call.str("otherpayinfo"), call.str("payeename"), call.str("paytype"))
        store.insert("loan", mutableMapOf(
            "fkuser" to user["pkid"], "fkorganization" to user["fkorganization"], "amount" to call.num("amount"), "description" to call.str("description").orEmpty(),
            "paytype" to call.int("paytype"), "fkpayaccount" to pay?.get("pkid"), "status" to 0, "datetime" to now(), "paydate" to null,
            "year" to store.annual(user.long("fkorganization"))?.get("year"),
        ))
        done("申请成功")
    }
    s.on("/expense/updateLoan.action") { call ->
        val loan = store.find("loan", call.str("pkid")) ?: return@on bean("false", "借支不存在")
        loan["amount"] = call.num("amount"); loan["description"] = call.str("description").orEmpty()
        account(loan.long("fkuser"), call.str("otherpayinfo"), call.str("payeename"), call.str("paytype"))?.let { loan["fkpayaccount"] = it["pkid"] }
        done("更新成功")
    }
    fun decide(path: String, from: List<Long>, to: Int, message: String) = s.on(path) { call ->
        val loan = store.find("loan", call.str("pkid"))
        if (loan == null || loan.long("status") !in from) return@on bean("false", "该借支已处理")
        loan["status"] = to
        if (to == 3) {
            if (loan["fksettlement"] != null) loan["status"] = 4
            loan["paydate"] = call.str("paydate")?.takeIf { it.isNotBlank() } ?: LocalDate.now().toString()
            store.find("settlement", loan["fksettlement"])?.let { st ->
                if (store.where("loan") { it["fksettlement"] == st["pkid"] && it.long("status") == 2L }.isEmpty()) st["loanFlag"] = 1
            }
        }
        done(message)
    }
    decide("/expense/approveLoan.action", listOf(0L, 1L), 2, "审批通过")
    decide("/expense/rejectLoan.action", listOf(0L, 1L), 9, "已拒绝")
    decide("/expense/payLoan.action", listOf(2L), 3, "支付成功")
}
