// Part of the backend stand-in (see BackendServer.kt): requisitions against a project's budget,
// the deliveries that hand their materials out, and material returns. All three go through the
// approval engine (ApprovalRoutes.kt) along the project's chains of function types 1, 3 and 4.
//
// Tables: "requisition" (ResultDocReceive: fkproject, fkmaterialbudget, fkorganization,
// applicantid, status 1 being written / 2 in approval / 3 approved / -1 refused, createdate,
// updatetime), "requisitionDetail" (MaterialRequisition: fkmaterialrequisition, name,
// specification, units, quantity, partitionstr, description, refuseQuantity), "shoppingCart"
// (what a requisition line asks to buy, as the purchase area reads it: fkorg, fkMaterial,
// fkMaterialRequisition, fkRequisitionDetail, fkProject, name, specification, units, partitionstr,
// quantity, confirmed 0, addTime),
// "delivery" (ResultDocSend: fkmaterialrequisition, fkproject, fkuser, fkorg = fkorganization,
// status 1 in approval / 2 done / -1 refused), "deliveryDetail" (DocSendDetail: fkdelivery,
// fkmaterialrequisitiondetail, fkmaterialbudgetdetail, name, specification, amount, status 0
// waiting / 1 delivered), "deliveryPic" (ResultDeliveryPic.DeliveryPic), "materialReturn"
// (MaterReturn: fkProject, fkOrg = fkorganization, createUserId, status 0 being written / 1 in
// approval / 2 done / -1 refused) and "returnDetail" (ReturnDetail: fkMaterialReturn, name,
// specification, units, partitionstr, amount).
package backend

import com.google.gson.JsonParser

private fun Row.dbl(name: String): Double = (this[name] as? Number)?.toDouble() ?: this[name]?.toString()?.toDoubleOrNull() ?: 0.0

private fun stamp(text: Any?): Map<String, Any?>? = text?.toString()?.let {
    mapOf("time" to java.time.LocalDateTime.parse(it.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
}

fun Store.requisitionLines(id: Long) = where("requisitionDetail") { it.long("fkmaterialrequisition") == id }

private fun Store.delivered(line: Row) = where("deliveryDetail") { it.long("fkmaterialrequisitiondetail") == line.long("pkid") && it.long("status") == 1L }.sumOf { it.dbl("amount") }

private fun Store.carted(line: Row) = where("shoppingCart") { it.long("fkRequisitionDetail") == line.long("pkid") }.sumOf { it.dbl("quantity") }

/** What a line still waits for: asked less delivered, refused and being delivered. */
private fun Store.open(line: Row) = line.dbl("quantity") - line.dbl("refuseQuantity") -
    where("deliveryDetail") { it.long("fkmaterialrequisitiondetail") == line.long("pkid") && it.long("status") >= 0L }.sumOf { it.dbl("amount") }

/** The budget line of the project's budget that a requisition line draws on. */
private fun Store.budgetLineOf(r: Row?, line: Row) = budgetDetails(r?.long("fkmaterialbudget") ?: 0L)
    .firstOrNull { it["name"] == line["name"] && it["specification"] == line["specification"] && it["partitionstr"] == line["partitionstr"] }

fun Store.requisitionView(r: Row): Map<String, Any?> {
    val project = find("project", r["fkproject"])
    val lines = requisitionLines(r.long("pkid"))
    return r + mapOf("siteDescription" to find("site", project?.get("fksite"))?.get("description"), "fksite" to project?.get("fksite"),
        "projectName" to project?.get("name"), "systemTypes" to project?.get("systemTypes"),
        "applicant" to find("user", r["applicantid"])?.let { userDTO(it) },
        "deliveryCount" to where("delivery") { it.long("fkmaterialrequisition") == r.long("pkid") && it.long("status") == 2L }.size,
        "toDeliveryCount" to lines.count { open(it) > 0 })
}

private fun Store.requisitionLine(r: Row?, line: Row): Map<String, Any?> {
    val budget = budgetLineOf(r, line)
    val asked = where("requisitionDetail") { o -> o !== line && find("requisition", o["fkmaterialrequisition"])?.long("fkproject") == r?.long("fkproject") && budgetLineOf(r, o) == budget }.sumOf { it.dbl("quantity") }
    return line + mapOf("budgetQuantity" to (budget?.dbl("quantity") ?: 0.0), "availableQuantity" to ((budget?.dbl("quantity") ?: 0.0) - asked),
        "deliveryquantity" to delivered(line), "purchaseDetail" to mapOf("quantity" to carted(line)))
}

fun Store.deliveryLine(d: Row): Map<String, Any?> =
    d + mapOf("createtime" to stamp(d["createtime"]), "requisitionDetail" to find("requisitionDetail", d["fkmaterialrequisitiondetail"]))

private fun Store.deliveryView(d: Row): Map<String, Any?> = d + mapOf("createtime" to stamp(d["createtime"]),
    "materialRequisition" to find("requisition", d["fkmaterialrequisition"])?.let { requisitionView(it) },
    "user" to find("user", d["fkuser"])?.let { userDTO(it) }, "organization" to orgView(d["fkorg"]),
    "project" to find("project", d["fkproject"])?.let { projectDTO(it) })

private fun Store.returnView(m: Row): Map<String, Any?> = m + mapOf("createTime" to stamp(m["createTime"]), "updateTime" to stamp(m["updateTime"]),
    "organization" to orgView(m["fkOrg"]), "materialOrg" to orgView(m["fkOrg"]), "project" to find("project", m["fkProject"])?.let { projectDTO(it) })

private fun Call.lineRow(): Row = row("name", "specification", "units", "partitionstr", "description").also { it["quantity"] = num("quantity") ?: 0.0 }

fun requisitionRoutes(s: BackendServer) {
    val store = s.store
    store.onApproval(ApprovalType.REQUISITION) { id, ok -> store.find("requisition", id)?.set("status", if (ok) 3 else -1) }
    store.onApproval(ApprovalType.DELIVERY) { id, ok ->
        store.find("delivery", id)?.let { d ->
            d["status"] = if (ok) 2 else -1
            store.where("deliveryDetail") { it.long("fkdelivery") == id }.forEach { it["status"] = if (ok) 1 else -1 }
        }
    }
    store.onApproval(ApprovalType.RETURN) { id, ok -> store.find("materialReturn", id)?.set("status", if (ok) 2 else -1) }
    fun org(call: Call) = store.user(call)?.long("fkorganization")

    // ---- requisitions ----
    s.on("/site/getAllMaterialRequisitionByOrg.action") { call ->
        val key = call.str("key").orEmpty()
        val rows = store.where("requisition") { it.long("fkorganization") == org(call) }.map { store.requisitionView(it) }.filter { r ->
            (key.isEmpty() || "${r["siteDescription"]}${r["projectName"]}".contains(key)) && when (call.str("status")) {
                "toApprove" -> r["status"].toString() == "2"
                "toDeliver" -> r["status"].toString() == "3" && r["toDeliveryCount"] as Int > 0
                "complete" -> r["status"].toString() == "3" && r["toDeliveryCount"] == 0
                else -> true
            }
        }
        page(rows.sortedByDescending { (it["pkid"] as Number).toLong() }, call)
    }
    // A new requisition against the organisation's budget of the project; its pkid in message.
    s.on("/site/addMaterialRequisition.action") { call ->
        val user = store.user(call)
        val budget = store.where("budget") { it.long("fkproject") == call.str("fkproject")?.toLongOrNull() && it.long("fkorganization") == org(call) }.firstOrNull()
            ?: return@on bean("false", "该项目没有材料预算")
        val r = store.insert("requisition", mutableMapOf("fkproject" to budget["fkproject"], "fkmaterialbudget" to budget["pkid"],
            "fkorganization" to user?.get("fkorganization"), "applicantid" to user?.get("pkid"), "status" to 1, "createdate" to now(), "updatetime" to now()))
        bean("true", r["pkid"].toString())
    }
    s.on("/site/getMaterialRequisitionDetail.action") { call ->
        val r = store.find("requisition", call.str("fkmaterialrequisition"))
        store.requisitionLines(r?.long("pkid") ?: 0L).map { store.requisitionLine(r, it) }
    }
    s.on("/site/updateMaterialRequisitionDetail.action") { call ->
        val r = store.find("requisition", call.str("fkmaterialrequisition")) ?: return@on bean("false", "领料单不存在")
        val line = store.find("requisitionDetail", call.str("pkid")) ?: store.insert("requisitionDetail", mutableMapOf("fkmaterialrequisition" to r["pkid"]))
        line.putAll(call.lineRow())
        r["updatetime"] = now()
        bean("true", "保存成功")
    }
    s.on("/site/updateRequisitionDetailList.action") { call ->
        JsonParser.parseString(call.str("requisitionDetailList") ?: "[]").asJsonArray.map { it.asJsonObject }.forEach { d ->
            fun t(n: String) = d[n]?.takeUnless { it.isJsonNull }?.asString
            val line = store.find("requisitionDetail", t("pkid")) ?: store.insert("requisitionDetail", mutableMapOf("fkmaterialrequisition" to t("fkmaterialrequisition")?.toLong()))
            for (n in listOf("name", "specification", "units", "partitionstr", "description")) line[n] = t(n)
            line["quantity"] = t("quantity")?.toDoubleOrNull() ?: 0.0
        }
        bean("true", "保存成功")
    }
    s.on("/site/deleteMaterialRequisitionDetail.action") { call ->
        store.find("requisitionDetail", call.str("pkid"))?.let { store.table("requisitionDetail").remove(it) }
        bean("true", "删除成功")
    }
    s.on("/site/deleteMaterialRequisition.action") { call ->
        val r = store.find("requisition", call.str("pkid")) ?: return@on bean("false", "领料单不存在")
        store.table("requisitionDetail").removeAll(store.requisitionLines(r.long("pkid")))
        store.table("requisition").remove(r)
        bean("true", "删除成功")
    }
    // isRequest "false" submits the requisition for approval; "true" takes a running approval back.
    s.on("/site/updateMaterialRequisitionStatus.action") { call ->
        val r = store.find("requisition", call.str("pkid")) ?: return@on bean("false", "领料单不存在")
        val user = store.user(call)
        r["updatetime"] = now()
        if (call.str("isRequest") == "true") {
            val error = store.withdraw(store.approvalOf(ApprovalType.REQUISITION, r.long("pkid")), user)
            if (error != null) return@on bean("false", error)
            r["status"] = 1
            return@on bean("true", "已撤回")
        }
        if (store.requisitionLines(r.long("pkid")).isEmpty()) return@on bean("false", "请至少添加一条材料")
        r["status"] = 2
        store.startApproval(ApprovalType.REQUISITION, r.long("pkid"), r.long("fkproject"), user)
        bean("true", "提交成功")
    }
    // The partitions of the requisition's budget that hold this material, with what is left of each.
    s.on("/site/getPartitionListByMaterial.action") { call ->
        val r = store.find("requisition", call.str("fkmaterialrequisition"))
        val lines = store.budgetDetails(r?.long("fkmaterialbudget") ?: 0L).filter { it["name"] == call.str("name") && it["specification"] == call.str("specification") }
        mapOf("result" to "success", "partitionList" to lines.map { b ->
            val used = store.where("requisitionDetail") { o -> store.budgetLineOf(store.find("requisition", o["fkmaterialrequisition"]), o) == b }.sumOf { it.dbl("quantity") }
            mapOf("name" to b["name"], "specification" to b["specification"], "partitionstr" to b["partitionstr"], "budgetQuantity" to b.dbl("quantity"),
                "usedQuantity" to used, "deliveryQuantity" to store.budgetLine(b)["deliveryQuantity"])
        })
    }
    // Handing out materials is the project's material organisation's.
    s.on("/site/checkDeliveryPermission.action") { call ->
        val r = store.find("requisition", call.str("fkmaterialrequisition"))
        val ok = r?.long("status") == 3L && store.find("project", r["fkproject"])?.long("fkmaterialorg") == org(call)
        mapOf("result" to ok.toString(), "canApprove" to ok.toString(), "message" to if (ok) "" else "您还没有交货权限")
    }
    s.on("/site/refuseDelivery.action") { call ->
        val line = store.find("requisitionDetail", call.str("fkrequisitiondetail")) ?: return@on bean("fail", "材料不存在")
        line["refuseQuantity"] = call.num("amount") ?: 0.0
        bean("success", "已拒绝")
    }
    s.on("/site/addToShoppingCart.action") { call ->
        val r = store.find("requisition", call.str("fkmaterialrequisition"))
        val material = store.table("material").firstOrNull { it.long("fkorganization") == org(call) && it["name"] == call.str("name") && it["specification"] == call.str("specification") }
        store.insert("shoppingCart", call.row("name", "specification", "units", "partitionstr").apply {
            putAll(mapOf("fkorg" to org(call), "fkMaterial" to (material?.get("pkid") ?: 0L), "fkMaterialRequisition" to (r?.get("pkid") ?: 0L),
                "fkRequisitionDetail" to (call.str("pkid")?.toLongOrNull() ?: 0L), "fkProject" to (r?.get("fkproject") ?: 0L),
                "quantity" to (call.num("quantity") ?: 0.0), "confirmed" to 0, "addTime" to mapOf("time" to System.currentTimeMillis())))
        })
        bean("success", "已加入采购车")
    }

    // ---- deliveries ----
    // One line handed out: a delivery of it, to be approved along the project's delivery chain.
    s.on("/site/submitMaterialDelivery.action") { call ->
        val line = store.find("requisitionDetail", call.str("fkrequisitiondetail")) ?: return@on bean("fail", "材料不存在")
        val r = store.find("requisition", line["fkmaterialrequisition"])
        val amount = call.num("amount") ?: 0.0
        if (amount <= 0 || amount > store.open(line)) return@on bean("fail", "交货数量不正确")
        val user = store.user(call)
        val d = store.insert("delivery", mutableMapOf("fkmaterialrequisition" to r?.get("pkid"), "fkproject" to r?.get("fkproject"),
            "fkuser" to user?.get("pkid"), "fkorg" to user?.get("fkorganization"), "fkorganization" to user?.get("fkorganization"), "status" to 1, "createtime" to now()))
        store.insert("deliveryDetail", mutableMapOf("fkdelivery" to d["pkid"], "fkmaterialrequisitiondetail" to line["pkid"],
            "fkmaterialbudgetdetail" to store.budgetLineOf(r, line)?.get("pkid"), "fkorganization" to user?.get("fkorganization"),
            "fkuser" to user?.get("pkid"), "name" to line["name"], "specification" to line["specification"], "amount" to amount, "status" to 0, "createtime" to now()))
        store.startApproval(ApprovalType.DELIVERY, d.long("pkid"), r?.long("fkproject"), user)
        bean("success", "已交货")
    }
    s.on("/site/getDeliveryByRequisition.action") { call ->
        page(store.where("delivery") { it.long("fkmaterialrequisition") == call.str("fkmaterialrequisition")?.toLongOrNull() }
            .sortedByDescending { it.long("pkid") }.map { store.deliveryView(it) }, call)
    }
    s.on("/site/getDeliveryTodoCount.action") { call ->
        mapOf("deliveryTodoCount" to store.where("delivery") { it.long("fkmaterialrequisition") == call.str("fkmaterialrequisition")?.toLongOrNull() && it.long("status") == 1L }.size)
    }
    s.on("/site/getAllDelivery.action") { call ->
        val status = call.str("status").orEmpty()
        page(store.where("delivery") { it.long("fkorg") == org(call) && (status.isEmpty() || it["status"].toString() == status) }
            .sortedByDescending { it.long("pkid") }.map { store.deliveryView(it) }, call)
    }
    s.on("/site/getDeliveryDetail.action") { call ->
        page(store.where("deliveryDetail") { it.long("fkdelivery") == call.str("fkdelivery")?.toLongOrNull() }.map { store.deliveryLine(it) }, call)
    }
    // The approver corrects the amount of a line while the delivery is in approval.
    s.on("/site/updateDeliveryDetail.action") { call ->
        val line = store.find("deliveryDetail", call.str("pkid")) ?: return@on bean("fail", "交货记录不存在")
        call.num("amount")?.let { line["amount"] = it }
        bean("success")
    }
    s.on("/site/getDeliveryPicList.action") { call ->
        val id = call.str("fkdelivery")?.toLongOrNull()
        mapOf("result" to "success", "picList" to store.where("deliveryPic") { it.long("fkDelivery") == id }.map { it + ("createTime" to stamp(it["createTime"])) })
    }

    // ---- returns ----
    s.on("/site/searchMaterialReturn.action") { call ->
        val status = call.str("status").orEmpty()
        val rows = store.where("materialReturn") { it.long("fkOrg") == org(call) && (status.isEmpty() || it["status"].toString() == status) }
        page(rows.sortedByDescending { it.long("pkid") }.map { store.returnView(it) }, call).let { it + mapOf("result" to "success", "data" to it["rows"]) }
    }
    s.on("/site/addNewReturn.action") { call ->
        val user = store.user(call)
        val project = store.find("project", call.str("fkproject")) ?: return@on bean("fail", "项目不存在")
        val m = store.insert("materialReturn", mutableMapOf("fkProject" to project["pkid"], "fkSite" to project["fksite"], "fkOrg" to user?.get("fkorganization"),
            "fkorganization" to user?.get("fkorganization"), "createUserId" to user?.get("pkid"), "status" to 0, "createTime" to now(), "updateTime" to now()))
        bean("success", m["pkid"].toString())
    }
    // The lines sent replace the return's.
    s.on("/site/updateMaterialReturnDetail.action") { call ->
        val m = store.find("materialReturn", call.str("fkmaterialreturn")) ?: return@on bean("fail", "退料单不存在")
        store.table("returnDetail").removeAll(store.where("returnDetail") { it.long("fkMaterialReturn") == m.long("pkid") })
        JsonParser.parseString(call.str("details") ?: "[]").asJsonArray.map { it.asJsonObject }.forEach { d ->
            fun t(n: String) = d[n]?.takeUnless { it.isJsonNull }?.asString
            store.insert("returnDetail", mutableMapOf("fkMaterialReturn" to m["pkid"], "name" to t("name"), "specification" to t("specification"),
                "units" to t("units"), "partitionstr" to t("partitionstr"), "amount" to (t("amount")?.toDoubleOrNull() ?: 0.0), "createTime" to now()))
        }
        m["updateTime"] = now()
        bean("success")
    }
    s.on("/site/searchReturnDetail.action") { call ->
        val id = call.str("fkmaterialreturn")?.toLongOrNull()
        mapOf("result" to "success", "data" to store.where("returnDetail") { it.long("fkMaterialReturn") == id }.map { it + ("createTime" to stamp(it["createTime"])) })
    }
    s.on("/site/submitMaterialReturn.action") { call ->
        val m = store.find("materialReturn", call.str("pkid")) ?: return@on bean("fail", "退料单不存在")
        if (store.where("returnDetail") { it.long("fkMaterialReturn") == m.long("pkid") }.isEmpty()) return@on bean("fail", "请至少添加一条材料")
        m["status"] = 1
        m["updateTime"] = now()
        store.startApproval(ApprovalType.RETURN, m.long("pkid"), m.long("fkProject"), store.user(call))
        bean("success", "提交成功")
    }
    s.on("/site/delMaterialReturn.action") { call ->
        val m = store.find("materialReturn", call.str("pkid")) ?: return@on bean("fail", "退料单不存在")
        store.table("returnDetail").removeAll(store.where("returnDetail") { it.long("fkMaterialReturn") == m.long("pkid") })
        store.table("materialReturn").remove(m)
        bean("success", "删除成功")
    }
}
