// Part of the backend stand-in (see BackendServer.kt): the approval engine that several areas share.
//
// A process is one approval chain, of a function type (ApprovalType) and either of a project (kept
// by the project's owner organisation) or, with no project, of an organisation (table "process":
// fkproject, fkorg, functiontype). Its points (table "processPoint", in "sequence" order) say who
// approves, one after the other: destinationtype 1 or 2 an organisation (1 the project's parent
// organisation), 3 a role, 4 a person; destinationid holds that organisation's, role's or user's
// pkid as text. A point that names another organisation waits for it to accept (state 0 and
// fkCheckOrg that organisation, until checkProcessPoint); the others are accepted (state 1).
//
// How a document goes through it (the API for the areas whose documents need approval):
//   store.onApproval(ApprovalType.PURCHASE) { pkid, approved -> ... }  // once, in the area's route
//       function: the document's owner sets the document's status when its approval ends
//   store.startApproval(ApprovalType.PURCHASE, pkid, project, user)   // when the document is submitted,
//       after it has been stored with its pending status (with an empty chain the hook runs at once)
// startApproval copies the chain's points into an approval (tables "processApproval" and
// "processApprovalDetail"), so later edits of the chain don't change it. Who may decide a step is
// what its point says: a user of that organisation, with that role, or that user. The last
// agreement completes the approval (status 100, hook(pkid, true)); a refusal ends it (status 3,
// hook(pkid, false)); the submitter may withdraw it while it runs (status 101, hook(pkid, false)).
// An empty chain completes at once.
package backend

import com.google.gson.JsonParser
import java.util.WeakHashMap

object ApprovalType {
    const val REQUISITION = 1
    const val PURCHASE = 2
    const val DELIVERY = 3
    const val RETURN = 4
    const val STOCK_OUT = 5
}

private const val RUNNING = 1
private const val REFUSED = 3
private const val DONE = 100
private const val WITHDRAWN = 101

private val hooks = WeakHashMap<Store, MutableMap<Int, (Long, Boolean) -> Unit>>()

/** Registers what happens to a document of this type when its approval ends (approved or not). */
fun Store.onApproval(type: Int, hook: (destinationid: Long, approved: Boolean) -> Unit) {
    hooks.getOrPut(this) { HashMap() }[type] = hook
}

/** The chain of a function type: the project owner's for a project, else the organisation's; made empty when missing. */
fun Store.process(type: Int, project: Long?, org: Long?): Row {
    val owner = if (project != null && project > 0) find("project", project)?.long("fkorganization") ?: org else org
    val p = project ?: 0L
    return table("process").firstOrNull { it.long("fkproject") == p && it.long("fkorg") == owner && it.long("functiontype") == type.toLong() }
        ?: insert("process", mutableMapOf("fkproject" to p, "fkorg" to owner, "functiontype" to type))
}

fun Store.points(process: Row): List<Row> = where("processPoint") { it.long("fkprocess") == process.long("pkid") }.sortedBy { it.long("sequence") }

/** Submits a document for approval along its chain; the hook is called at once when the chain is empty. */
fun Store.startApproval(type: Int, destinationid: Long, project: Long?, user: Row?): Row {
    val process = process(type, project, user?.long("fkorganization"))
    val now = System.currentTimeMillis()
    val approval = insert("processApproval", mutableMapOf("type" to type, "destinationid" to destinationid, "fkproject" to (project ?: 0L),
        "fkprocess" to process["pkid"], "fkuser" to user?.get("pkid"), "status" to RUNNING, "createtime" to now))
    var parent = insert("processApprovalDetail", mutableMapOf("fkprocessapproval" to approval["pkid"], "fkprocess" to process["pkid"],
        "parentid" to 0L, "fkuser" to user?.get("pkid"), "destinationtype" to 4, "destinationid" to user?.get("pkid")?.toString(),
        "result" to 1, "comment" to "", "actiontime" to now))
    for (point in points(process)) {
        parent = insert("processApprovalDetail", mutableMapOf("fkprocessapproval" to approval["pkid"], "fkprocess" to process["pkid"],
            "parentid" to parent["pkid"], "fkuser" to 0L, "destinationtype" to point["destinationtype"],
            "destinationid" to point["destinationid"], "orgid" to process["fkorg"], "result" to 0, "comment" to ""))
    }
    if (currentStep(approval) == null) finish(approval, DONE, true)
    return approval
}

/** The latest approval of a document. */
fun Store.approvalOf(type: Int, destinationid: Long): Row? =
    where("processApproval") { it.long("type") == type.toLong() && it.long("destinationid") == destinationid }.maxByOrNull { it.long("pkid") }

fun Store.steps(approval: Row): List<Row> = where("processApprovalDetail") { it.long("fkprocessapproval") == approval.long("pkid") }.sortedBy { it.long("pkid") }

/** The step that waits for a decision, or null when none does. */
fun Store.currentStep(approval: Row): Row? =
    if (approval.long("status") != RUNNING.toLong()) null else steps(approval).firstOrNull { it.long("result") == 0L }

/** Whether the user is the one a step names: a user of its organisation, with its role, or that person. */
fun canDecide(step: Row, user: Row?): Boolean = user != null && step["destinationid"].toString() == when (step.long("destinationtype")) {
    1L, 2L -> user.long("fkorganization").toString()
    3L -> user.long("fkrole").toString()
    else -> user.long("pkid").toString()
}

fun Store.canApprove(approval: Row?, user: Row?): Boolean = approval != null && currentStep(approval)?.let { canDecide(it, user) } == true

/** Decides the current step; returns what went wrong, or null. */
fun Store.decide(approval: Row, user: Row?, agree: Boolean, comment: String?): String? {
    val step = currentStep(approval) ?: return "审批已结束"
    if (!canDecide(step, user)) return "无审批权限"
    step["result"] = if (agree) 1 else 2
    step["comment"] = comment.orEmpty()
    step["fkuser"] = user!!["pkid"]
    step["actiontime"] = System.currentTimeMillis()
    if (!agree) finish(approval, REFUSED, false) else if (currentStep(approval) == null) finish(approval, DONE, true)
    return null
}

/** The submitter takes a running approval back; returns what went wrong, or null. */
fun Store.withdraw(approval: Row?, user: Row?): String? = when {
    approval == null || approval.long("status") != RUNNING.toLong() -> "没有审批中的单据"
    approval.long("fkuser") != user?.long("pkid") -> "只有提交人可以退回"
    else -> { finish(approval, WITHDRAWN, false); null }
}

private fun Store.finish(approval: Row, status: Int, approved: Boolean) {
    approval["status"] = status
    hooks[this]?.get(approval.long("type").toInt())?.invoke(approval.long("destinationid"), approved)
}

/** A chain's points in a short text, e.g. "蓝天劳务有限公司 → 班组长 → 张建国". */
private fun Store.pointName(type: Long, id: Any?): String? = when (type) {
    1L, 2L -> find("organization", id)?.get("name")
    3L -> find("role", id)?.get("name")
    else -> find("user", id)?.get("name")
}?.toString()

fun Store.processView(p: Row): Map<String, Any?> = p + mapOf(
    "processPointPreview" to points(p).joinToString(" → ") { pointName(it.long("destinationtype"), it["destinationid"]).orEmpty() },
    "organization" to orgView(p["fkorg"]),
    "project" to find("project", p["fkproject"])?.let { projectDTO(it) },
)

private fun Store.stepView(d: Row, approval: Row): Map<String, Any?> {
    val type = d.long("destinationtype")
    val decider = find("user", d["fkuser"])
    val orgName = find("organization", d["orgid"] ?: find("user", approval["fkuser"])?.get("fkorganization"))?.get("name")
    return d + mapOf(
        "actiontime" to (d["actiontime"] as? Number)?.let { mapOf("time" to it) },
        "destinationStr" to pointName(type, d["destinationid"]),
        "destinationTypeStr" to when (type) { 1L -> "上级组织"; 2L -> "组织"; 3L -> "角色"; else -> "人员" },
        "orgStr" to orgName,
        "resultStr" to if (d.long("result") == 0L) null else "[审批者]:${decider?.get("name")} -- ${if (d.long("result") == 1L) "同意" else "拒绝"}",
        "userStatus" to if (type == 4L) find("user", d["destinationid"])?.long("status") ?: 0 else 1,
    )
}

fun approvalRoutes(s: BackendServer) {
    val store = s.store

    // The chains of a project (named by its site and its name) or, with neither, of the organisation.
    s.on("/site/getProcessByUser.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        val site = call.str("sitename")?.ifEmpty { null }
        val name = call.str("projectname")?.ifEmpty { null }
        val processes = if (site == null && name == null) {
            listOf(ApprovalType.PURCHASE, ApprovalType.STOCK_OUT).map { store.process(it, null, org) }
        } else {
            val project = store.where("project") { p ->
                p.long("fkparentproject") == 0L && p["name"] == name && store.find("site", p["fksite"])?.get("description") == site &&
                    store.where("projectOrgMap") { it.long("fkproject") == p.long("pkid") && it.long("fkorganization") == org }.isNotEmpty()
            }.firstOrNull()
            if (project == null) emptyList()
            else listOf(ApprovalType.REQUISITION, ApprovalType.DELIVERY, ApprovalType.RETURN).map { store.process(it, project.long("pkid"), org) }
        }
        page(processes.map { store.processView(it) }, call)
    }
    s.on("/site/getProcessDetail.action") { call ->
        val process = store.find("process", call.str("pkid")) ?: return@on mapOf("processPointList" to null)
        val map = store.where("projectOrgMap") { it.long("fkproject") == process.long("fkproject") && it.long("fkorganization") == process.long("fkorg") }.firstOrNull()
        mapOf(
            "processPointList" to store.points(process).map { p ->
                p + ("userStatus" to if (p.long("destinationtype") == 4L) store.find("user", p["destinationid"])?.long("status") ?: 0 else 1)
            },
            "parentOrg" to store.orgView(map?.get("fkparentorg")),
            "childOrg" to store.orgView(map?.get("fkchildorg")),
        )
    }
    // The whole chain, in order: a point kept from before keeps its state; a new point naming
    // another organisation waits for it.
    s.on("/site/updateProcessPoints.action") { call ->
        val process = store.find("process", call.str("fkprocess")) ?: return@on bean("fail", "流程不存在")
        val old = store.points(process)
        val sent = JsonParser.parseString(call.str("processPoints") ?: "[]").asJsonArray.map { it.asJsonObject }
        store.table("processPoint").removeAll(old)
        sent.forEachIndexed { i, p ->
            val type = p["destinationtype"].asLong
            val id = p["destinationid"].asString
            val before = old.firstOrNull { it.long("destinationtype") == type && it["destinationid"] == id }
            val otherOrg = (type == 1L || type == 2L) && id != process.long("fkorg").toString()
            store.insert("processPoint", mutableMapOf("fkprocess" to process["pkid"], "destinationtype" to type, "destinationid" to id,
                "fkCheckOrg" to if (otherOrg) id.toLong() else process.long("fkorg"),
                "state" to (before?.get("state") ?: if (otherOrg) 0 else 1),
                "shareOrgDetail" to (p["shareOrgDetail"]?.asInt ?: 1), "sequence" to i + 1))
        }
        bean("success")
    }
    s.on("/site/updatePointShareOrgDetail.action") { call ->
        val point = store.find("processPoint", call.str("fkprocesspoint")) ?: return@on bean("fail", "节点不存在")
        point["shareOrgDetail"] = call.int("shareOrgDetail") ?: 1
        bean("success")
    }
    // The organisation that a point names accepts it ("1") or declines it ("0": it leaves the chain).
    s.on("/site/checkProcessPoint.action") { call ->
        val point = store.find("processPoint", call.str("fkprocesspoint")) ?: return@on bean("fail", "节点不存在")
        if (store.user(call)?.long("fkorganization") != point.long("fkCheckOrg")) return@on bean("fail", "无权确认")
        if (call.str("approvalResult") == "1") point["state"] = 1 else store.table("processPoint").remove(point)
        bean("success")
    }
    s.on("/resource/getSelectOrg.action") { call ->
        bean("success") + ("fkorganization" to store.user(call)?.long("fkorganization"))
    }
    s.on("/site/getApprovalDetailsByTypeAndId.action") { call ->
        val approval = store.approvalOf(call.int("type") ?: 0, call.str("destinationid")?.toLongOrNull() ?: 0L)
            ?: return@on mapOf("result" to "success", "processApproval" to null, "processApprovalDetails" to emptyList<Any>())
        val process = store.find("process", approval["fkprocess"])
        mapOf("result" to "success",
            "processApproval" to approval + mapOf("createtime" to mapOf("time" to approval["createtime"]),
                "process" to process?.let { store.processView(it) }, "project" to store.find("project", approval["fkproject"])?.let { store.projectDTO(it) }),
            "processApprovalDetails" to store.steps(approval).map { store.stepView(it, approval) })
    }
    s.on("/site/checkCanApprove.action") { call ->
        val ok = store.canApprove(store.approvalOf(call.int("type") ?: 0, call.str("destinationid")?.toLongOrNull() ?: 0L), store.user(call))
        mapOf("result" to "success", "canApprove" to ok.toString(), "message" to if (ok) "" else "无审批权限")
    }
    // approve "1" agrees, "2" refuses.
    s.on("/site/approvalOperate.action") { call ->
        val approval = store.find("processApproval", call.str("fkprocessapproval")) ?: return@on bean("fail", "审批不存在")
        val error = store.decide(approval, store.user(call), call.str("approve") == "1", call.str("message"))
        if (error == null) bean("success") else bean("fail", error)
    }
    // Only a purchase order calls it, with its pkid (sent as fkorganization).
    s.on("/site/backApproval.action") { call ->
        val error = store.withdraw(store.approvalOf(ApprovalType.PURCHASE, call.str("fkorganization")?.toLongOrNull() ?: 0L), store.user(call))
        if (error == null) bean("true", "已退回") else bean("false", error)
    }
}
