// Part of the backend stand-in (see BackendServer.kt): material budgets and their negotiation.
//
// Tables: "budget" (ResultMaterialBudget: fkproject, fksite, fkorganization = the organisation that
// made it, applicantid, status 0 new / 1 negotiating / 2 settled, materialOrgIndex = who handles its
// materials, 0 itself, 1 the organisation below, 2 the one above; fkMaterialOrgCheck = the
// organisation asked to accept that change; per side, Up = with the organisation above and Down =
// with the one below: budgetCheckStatusUp/Down 0 not negotiated, 1 negotiating, 2 agreed, -1
// refused, and fkBudgetCheckOrgUp/Down the organisation whose answer it waits for),
// "budgetDetail" (MaterialDetail: fkmaterialbudget, name, specification, units, quantity, price,
// partitionstr, description) and "budgetLog" (ResultMaterialBudgetLog). The organisations above
// and below are those of the project's projectOrgMap row of the budget's organisation.
package backend

import com.google.gson.JsonParser

/** The organisations above and below the budget's organisation in its project. */
private fun Store.sides(b: Row): Pair<Long, Long> {
    val map = where("projectOrgMap") { it.long("fkproject") == b.long("fkproject") && it.long("fkorganization") == b.long("fkorganization") }.firstOrNull()
    return (map?.long("fkparentorg") ?: 0L) to (map?.long("fkchildorg") ?: 0L)
}

fun Store.budgetView(b: Row): Map<String, Any?> {
    val project = find("project", b["fkproject"])
    val (up, down) = sides(b)
    return b + mapOf(
        "fksite" to project?.get("fksite"), "siteDescription" to find("site", project?.get("fksite"))?.get("description"),
        "projectName" to project?.get("name"), "systemTypes" to project?.get("systemTypes"),
        "fkparentorg" to up, "fkchildorg" to down,
        "thisOrg" to orgView(b["fkorganization"]), "parentOrg" to orgView(up), "childOrg" to orgView(down),
        "createOrgName" to find("organization", b["fkorganization"])?.get("name"),
        "applicant" to find("user", b["applicantid"])?.let { userDTO(it) },
    )
}

fun Store.budgetDetails(budget: Long) = where("budgetDetail") { it.long("fkmaterialbudget") == budget }

/** A line of the budget with what was delivered of it (approved deliveries of the project's requisitions). */
fun Store.budgetLine(d: Row): Map<String, Any?> {
    val delivered = where("deliveryDetail") { it.long("fkmaterialbudgetdetail") == d.long("pkid") && it.long("status") == 1L }
        .sumOf { (it["amount"] as? Number)?.toDouble() ?: 0.0 }
    return d + mapOf("deliveryQuantity" to delivered, "usedQuantity" to delivered)
}

private fun Store.log(b: Row, user: Row?, content: String, d: Row? = null) {
    insert("budgetLog", mutableMapOf("fkMaterialBudget" to b["pkid"], "content" to content, "name" to d?.get("name"),
        "specification" to d?.get("specification"), "partitionstr" to d?.get("partitionstr"), "units" to d?.get("units"),
        "fkuser" to user?.get("pkid"), "operatorName" to user?.get("name"), "fkorg" to user?.get("fkorganization"),
        "orgName" to org(user)?.get("name"), "operateTime" to now()))
}

private fun Store.saveLine(b: Row, user: Row?, pkid: Long, fields: Map<String, Any?>) {
    val old = if (pkid > 0) find("budgetDetail", pkid) else null
    val line = old ?: insert("budgetDetail", mutableMapOf("fkmaterialbudget" to b["pkid"], "price" to 0.0))
    line.putAll(fields)
    log(b, user, if (old == null) "新增材料" else "修改材料", line)
}

private fun Call.lineFields(): Map<String, Any?> = mapOf("name" to str("name"), "specification" to str("specification"), "units" to str("units"),
    "quantity" to (num("quantity") ?: 0.0), "partitionstr" to str("partitionstr"), "description" to str("description"))

fun budgetRoutes(s: BackendServer) {
    val store = s.store
    fun side(type: String?) = if (type == "2") "Down" else "Up"
    fun budget(call: Call, name: String = "fkmaterialbudget") = store.find("budget", call.str(name))
    fun settle(b: Row) {
        val states = listOf(b.long("budgetCheckStatusUp"), b.long("budgetCheckStatusDown"))
        b["status"] = if (1L in states) 1 else if (states.any { it != 0L }) 2 else b["status"]
    }

    // status "0": the organisation's own budgets; "1": those waiting for its answer; none: its own.
    s.on("/site/searchMaterialBudget.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        val key = call.str("key").orEmpty()
        val rows = store.table("budget").filter { b ->
            if (call.str("status") == "1") listOf("Up", "Down").any { b.long("fkBudgetCheckOrg$it") == org && b.long("budgetCheckStatus$it") == 1L }
            else b.long("fkorganization") == org
        }.map { store.budgetView(it) }.filter { key.isEmpty() || "${it["siteDescription"]}${it["projectName"]}".contains(key) }
        page(rows.sortedByDescending { it["pkid"] as Long }, call)
    }
    s.on("/site/addMaterialBudget.action") { call ->
        val user = store.user(call)
        val project = store.find("project", call.str("fkproject")) ?: return@on bean("false", "项目不存在")
        val b = store.insert("budget", mutableMapOf("fkproject" to project["pkid"], "fkorganization" to user?.get("fkorganization"),
            "applicantid" to user?.get("pkid"), "status" to 0, "createdate" to now(), "materialOrgIndex" to (call.int("fkmaterialorg") ?: 0),
            "budgetCheckStatusUp" to 0, "budgetCheckStatusDown" to 0))
        store.log(b, user, "新建预算")
        JsonParser.parseString(call.str("details") ?: "[]").asJsonArray.map { it.asJsonObject }.forEach { d ->
            fun t(n: String) = d[n]?.takeUnless { it.isJsonNull }?.asString
            store.saveLine(b, user, 0, mapOf("name" to t("name"), "specification" to t("specification"), "units" to t("units"),
                "quantity" to (t("quantity")?.toDoubleOrNull() ?: 0.0), "partitionstr" to t("partitionstr"), "description" to t("description")))
        }
        bean("true", "保存成功")
    }
    // The lines grouped by partition (ResultMaterialDetail), each with what was delivered of it.
    s.on("/site/getMaterialBudgetDetail.action") { call ->
        store.budgetDetails(call.str("fkmaterialbudget")?.toLongOrNull() ?: 0L).map { store.budgetLine(it) }
            .groupBy { it["partitionstr"] }.map { (p, l) -> mapOf("partitionstr" to p, "materialBudgetDetailList" to l) }
    }
    s.on("/site/updateMaterialBudgetDetail.action") { call ->
        val b = budget(call) ?: return@on bean("false", "预算不存在")
        store.saveLine(b, store.user(call), call.str("pkid")?.toLongOrNull() ?: 0L, call.lineFields())
        bean("true", "保存成功")
    }
    s.on("/site/deleteMaterialBudgetDetail.action") { call ->
        val line = store.find("budgetDetail", call.str("pkid")) ?: return@on bean("false", "材料不存在")
        store.table("budgetDetail").remove(line)
        store.find("budget", line["fkmaterialbudget"])?.let { store.log(it, store.user(call), "删除材料", line) }
        bean("true", "删除成功")
    }
    s.on("/site/deleteMaterialBudget.action") { call ->
        val b = budget(call, "pkid") ?: return@on bean("false", "预算不存在")
        if (b.long("fkorganization") != store.user(call)?.long("fkorganization")) return@on bean("false", "只有本级组织可以删除")
        store.table("budgetDetail").removeAll(store.budgetDetails(b.long("pkid")))
        store.table("budget").remove(b)
        bean("true", "删除成功")
    }
    // The organisation that sends starts (or answers) the negotiation of one side: it waits for
    // the other party; the lines sent replace the budget's.
    s.on("/site/submitConfirm.action") { call ->
        val b = budget(call) ?: return@on bean("fail", "预算不存在")
        val user = store.user(call)
        val org = user?.long("fkorganization")
        val side = side(call.str("checktype"))
        val other = store.sides(b).let { if (side == "Up") it.first else it.second }
        if (other == 0L) return@on bean("fail", "暂无协商组织")
        b["budgetCheckStatus$side"] = 1
        b["fkBudgetCheckOrg$side"] = if (org == b.long("fkorganization")) other else b.long("fkorganization")
        val sent = JsonParser.parseString(call.str("details") ?: "[]").asJsonArray.map { it.asJsonObject }
        for (d in sent) {
            fun t(n: String) = d[n]?.takeUnless { it.isJsonNull }?.asString
            val line = store.find("budgetDetail", t("pkid"))
            if (line != null && t("quantity")?.toDoubleOrNull() != line["quantity"]) store.saveLine(b, user, line.long("pkid"), mapOf("quantity" to t("quantity")?.toDoubleOrNull()))
        }
        settle(b)
        store.log(b, user, if (side == "Up") "向上级发起协商" else "向下级发起协商")
        bean("success")
    }
    fun answer(call: Call, agree: Boolean): Map<String, Any?> {
        val b = budget(call) ?: return bean("fail", "预算不存在")
        val user = store.user(call)
        val side = side(call.str("checktype"))
        if (b.long("fkBudgetCheckOrg$side") != user?.long("fkorganization") || b.long("budgetCheckStatus$side") != 1L) return bean("fail", "无协商权限")
        b["budgetCheckStatus$side"] = if (agree) 2 else -1
        settle(b)
        store.log(b, user, if (agree) "同意预算" else "拒绝预算")
        return bean("success")
    }
    s.on("/site/confirmBudget.action") { call -> answer(call, true) }
    s.on("/site/refuseBudget.action") { call -> answer(call, false) }
    // The budget's organisation hands its materials to the organisation above (2) or below (1),
    // which must accept; 0 takes them back.
    s.on("/site/updateBudgetMaterialOrg.action") { call ->
        val b = budget(call) ?: return@on bean("false", "预算不存在")
        val index = call.int("fkmaterialorg") ?: 0
        val (up, down) = store.sides(b)
        b["materialOrgIndex"] = index
        b["fkMaterialOrgCheck"] = when (index) { 1 -> down; 2 -> up; else -> 0L }
        store.log(b, store.user(call), "变更材料单位")
        bean("true", "已提交")
    }
    s.on("/site/confirmMaterialOrg.action") { call ->
        val b = budget(call) ?: return@on bean("false", "预算不存在")
        if (b.long("fkMaterialOrgCheck") != store.user(call)?.long("fkorganization")) return@on bean("false", "无权确认")
        val agree = call.str("checkResult") == "1"
        if (!agree) b["materialOrgIndex"] = 0
        b["fkMaterialOrgCheck"] = 0
        store.log(b, store.user(call), if (agree) "同意变更单位" else "拒绝变更单位")
        bean("true", if (agree) "已同意变更" else "已拒绝变更")
    }
    s.on("/site/getMaterialBudgetLog.action") { call ->
        val id = call.str("fkmaterialbudget")?.toLongOrNull()
        page(store.where("budgetLog") { it.long("fkMaterialBudget") == id }.sortedByDescending { it.long("pkid") }, call)
    }
    s.on("/site/getDeliveryDetailListByBudget.action") { call ->
        val id = call.str("fkmaterialbudgetdetail")?.toLongOrNull()
        data(store.where("deliveryDetail") { it.long("fkmaterialbudgetdetail") == id }.map { store.deliveryLine(it) })
    }
}
