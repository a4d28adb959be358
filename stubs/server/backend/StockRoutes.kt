// Part of the backend stand-in (see BackendServer.kt): stock — one row per material and project
// (project 0 is standing stock, 常备; type 0 stocked for the project, 1 taken back from it) —, its
// operation log, its daily value, and stock-out requests that move stock between projects.
package backend

import com.google.gson.JsonParser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A request to move stock from a stock row to a project (0: standing stock), sent for approval. */
fun Store.requestStockOut(from: Row, project: Long, amount: Long, user: Row?, time: String): Row {
    val material = find("material", from["fkMaterial"])!!
    val out = insert("storageOut", mutableMapOf("fkOrg" to from["fkorganization"], "fkMaterial" to material["pkid"], "fkStorage" to from["pkid"],
        "name" to material["name"], "specification" to material["specification"], "amount" to amount, "fkUser" to user?.get("pkid"),
        "status" to 1L, "fkSystemType" to material["fksystemtype"], "fkSrcProject" to from["fkProject"], "fkDesProject" to project, "createTime" to time))
    startApproval(ApprovalType.STOCK_OUT, out.long("pkid"), null, user)
    return out
}

fun stockRoutes(s: BackendServer) {
    val store = s.store

    fun now() = LocalDateTime.now(APP_ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    fun price(material: Any?) = store.where("materialDistributor") { it.long("fkmaterial") == (material as Number).toLong() }
        .minByOrNull { it.long("priority") }?.get("price")?.toString()?.toDoubleOrNull() ?: 0.0

    /** Logs one operation on a material's stock, and the org's stock value of the day. */
    fun log(org: Long?, user: Any?, material: Row, fkProject: Any?, amount: Long, operation: String, des: String) {
        store.insert("storageOperateLog", mutableMapOf("fkOrg" to org, "fkMaterial" to material["pkid"], "fkProject" to fkProject,
            "fkUser" to user, "name" to material["name"], "specification" to material["specification"], "amount" to amount,
            "operation" to operation, "operationDes" to des, "description" to "$des $amount ${material["units"]}", "createTime" to now()))
        val value = store.where("materialStorage") { it.long("fkorganization") == org }.sumOf { it.long("amount") * price(it["fkMaterial"]) }
        store.table("storagePriceLog").removeAll { it.long("fkOrg") == org && it["createTime"].toString().startsWith(now().take(10)) }
        store.insert("storagePriceLog", mutableMapOf("fkOrg" to org, "createTime" to now(), "totalPrice" to value))
    }

    /** The stock row of a material on a project (0: standing stock), made when missing. */
    fun stock(org: Long?, material: Any?, project: Long, type: Long = 0, time: Any? = null): Row =
        store.table("materialStorage").firstOrNull { it.long("fkMaterial") == (material as Number).toLong() && it.long("fkProject") == project && it.long("type") == type }
            ?: store.insert("materialStorage", mutableMapOf("fkorganization" to org, "fkMaterial" to material, "fkProject" to project,
                "amount" to 0L, "type" to type, "createtime" to (time ?: mapOf("time" to System.currentTimeMillis()))))

    fun take(row: Row, amount: Long) {
        row["amount"] = row.long("amount") - amount
        if (row.long("amount") <= 0) store.table("materialStorage").remove(row)
    }

    s.on("/site/getMaterialsExist.action") { call ->
        val org = store.orgOf(call)
        val key = call.str("key").orEmpty()
        val specification = call.str("key2")
        page(store.where("material") { m ->
            m.long("fkorganization") == org && (key.isEmpty() || listOf("code", "name").any { m[it]?.toString()?.contains(key, true) == true }) &&
                (specification.isNullOrEmpty() || m["specification"] == specification)
        }.map { store.materialView(it) }.filter { (it["amount"] as Long) > 0 }, call)
    }
    s.on("/resource/getMaterialProjectStorage.action") { call ->
        val material = store.find("material", call.str("fkmaterial"))
        page(store.where("materialStorage") { it.long("fkMaterial") == material?.long("pkid") && it.long("amount") > 0 }
            .map { it + mapOf("project" to store.projectView(it["fkProject"]), "material" to material) }, call)
    }
    // A material not known yet is kept as a pending one; its source reads place-person-how.
    s.on("/resource/addMaterialStorage.action") { call ->
        val org = store.orgOf(call)
        val user = store.user(call)
        val project = call.str("fkproject")?.toLongOrNull() ?: 0
        val amount = call.num("amount")?.toLong() ?: 0
        val material = store.materialNamed(org, call.str("name"), call.str("specification"))
            ?: store.insert("material", call.row("name", "specification").apply {
                val site = store.projectView(project)?.get("site") as? Map<*, *>
                put("code", "M%04d".format(store.table("material").size + 1)); put("units", ""); put("fkorganization", org)
                put("fksystemtype", 1L); put("isconfirmed", 0L); put("description", "${site?.get("description") ?: "仓库"}-${user?.get("name")}-入库")
            })
        stock(org, material["pkid"], project).let { it["amount"] = it.long("amount") + amount }
        log(org, user?.get("pkid"), material, project, amount, "1", "入库")
        bean("success")
    }
    s.on("/resource/updateStorage.action") { call ->
        val row = store.find("materialStorage", call.str("pkid")) ?: return@on bean("false", "库存不存在")
        val amount = call.num("amount")?.toLong() ?: 0
        val material = store.find("material", row["fkMaterial"])!!
        take(row, row.long("amount") - amount)
        log(row.long("fkorganization"), store.user(call)?.get("pkid"), material, row["fkProject"], amount, "3", if (amount == 0L) "清空" else "改为")
        bean("success")
    }
    s.on("/resource/searchStorageOperateLog.action") { call ->
        val org = store.orgOf(call)
        val key = call.str("key").orEmpty()
        val specification = call.str("key2")
        page(store.where("storageOperateLog") {
            it.long("fkOrg") == org && it["name"].toString().contains(key) && (specification.isNullOrEmpty() || it["specification"] == specification) &&
                (call.str("type") == null || it["operation"] == call.str("type"))
        }.sortedByDescending { it.long("pkid") }.map { log ->
            val project = store.projectView(log["fkProject"])
            log + mapOf("userName" to store.find("user", log["fkUser"])?.get("name"), "projectName" to (project?.get("name") ?: ""),
                "siteName" to ((project?.get("site") as? Map<*, *>)?.get("description") ?: "常备"))
        }, call)
    }
    s.on("/resource/searchStoragePriceLog.action") { call ->
        val org = store.orgOf(call)
        page(store.where("storagePriceLog") { it.long("fkOrg") == org }.sortedByDescending { it["createTime"].toString() }, call)
    }

    // Stock-out: a request per target project to move stock from one stock row, approved along the
    // organisation's stock-out chain; it moves (as much as the row still holds) once approved.
    store.onApproval(ApprovalType.STOCK_OUT) { id, approved ->
        val out = store.find("storageOut", id) ?: return@onApproval
        out["status"] = if (approved) 2L else 3L
        val from = store.find("materialStorage", out["fkStorage"])
        if (approved && from != null) {
            val amount = minOf(out.long("amount"), from.long("amount"))
            take(from, amount)
            stock(out.long("fkOrg"), out["fkMaterial"], out.long("fkDesProject")).let { it["amount"] = it.long("amount") + amount }
            log(out.long("fkOrg"), out["fkUser"], store.find("material", out["fkMaterial"])!!, out["fkSrcProject"], amount, "2", "调拨")
        }
    }
    s.on("/resource/materialProjectStorageCall.action") { call ->
        val from = store.find("materialStorage", call.str("fkmaterialprojectstorage")) ?: return@on bean("库存不存在")
        val calls = JsonParser.parseString(call.str("storageCallList")).asJsonArray.map { it.asJsonObject }
        if (calls.sumOf { it["callAmount"].asString.toLong() } > from.long("amount")) return@on bean("调出数量不能超过库存")
        for (c in calls) store.requestStockOut(from, c["fkproject"].asString.toLong(), c["callAmount"].asString.toLong(), store.user(call), now())
        bean("success")
    }
    s.on("/resource/searchStorageLog.action") { call ->
        val org = store.orgOf(call)
        val done = call.str("status") == "2"
        mapOf("result" to "OK", "data" to store.where("storageOut") { it.long("fkOrg") == org && (it.long("status") >= 2) == done }
            .sortedByDescending { it.long("pkid") }
            .map { it + mapOf("srcProject" to store.projectView(it["fkSrcProject"]), "desProject" to store.projectView(it["fkDesProject"])) })
    }
}
