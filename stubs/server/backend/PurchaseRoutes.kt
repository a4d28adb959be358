// Part of the backend stand-in (see BackendServer.kt): purchase. The shopping cart (table
// "shoppingCart": lines that requisitions' "buy" put there, ResultShoppingCart; confirmed 1 once
// bought) turns into purchase orders (table "purchase", ResultDocBuy: status 2 in approval, -1 sent
// back or refused, 1 approved and waiting to be put in stock, 3 in stock) of bought lines (table
// "purchaseDetail", ResultPurchase.Purchase; status -1 refused by an approver). A confirmed cart
// line joins its buyer's order still in approval, or opens a new one, which goes through the
// approval engine. "purchaseStorageControl" holds the organisation's storage controllers.
package backend

import com.google.gson.JsonParser
import java.time.LocalDate

private fun stamp() = mapOf("time" to System.currentTimeMillis())

private fun Row.time(name: String): Long = ((this[name] as? Map<*, *>)?.get("time") as? Number)?.toLong() ?: 0L

fun purchaseRoutes(s: BackendServer) {
    val store = s.store
    fun org(call: Call) = store.user(call)?.long("fkorganization")

    store.onApproval(ApprovalType.PURCHASE) { id, approved ->
        store.find("purchase", id)?.let { it["status"] = if (approved) 1 else -1; it["updatetime"] = stamp() }
    }

    /** A material's suppliers as ResultShoppingCart.Distributor: the supplier, its priority and price. */
    fun distributors(material: Any?): List<Map<String, Any?>> =
        store.where("materialDistributor") { it.long("fkmaterial") == (material as? Number)?.toLong() }.sortedBy { it.long("priority") }
            .mapNotNull { m -> store.find("distributor", m["fkdistributor"])?.let { it + mapOf("priority" to m["priority"], "price" to m["price"]) } }

    fun cartView(c: Row): Map<String, Any?> {
        val project = store.find("project", c["fkProject"])
        return c + mapOf(
            "distributorList" to distributors(c["fkMaterial"]),
            "project" to project?.let { store.projectDTO(it) },
            "site" to store.find("site", project?.get("fksite"))?.let { store.siteDTO(it) },
            "organization" to store.orgView(c["fkorg"]),
        )
    }
    fun cart(call: Call) = store.where("shoppingCart") { it.long("fkorg") == org(call) && it.long("confirmed") == 0L }

    // One row per material (name and specification), the amounts summed.
    s.on("/site/getMaterialShoppingCart.action") { call ->
        page(cart(call).groupBy { it["name"] to it["specification"] }.values.map { lines ->
            lines.first() + ("quantity" to lines.sumOf { it.long("quantity") })
        }, call)
    }
    s.on("/site/getShoppingCartDetail.action") { call ->
        page(cart(call).filter { it["name"] == call.str("name") && it["specification"] == call.str("specification") }.map { cartView(it) }, call)
    }
    s.on("/site/updateShoppingCartMaterial.action") { call ->
        val material = store.materialNamed(org(call), call.str("name"), call.str("specification")) ?: return@on bean("fail", "材料不存在")
        cart(call).filter { it["name"] == call.str("oldName") && it["specification"] == call.str("oldSpecification") }.forEach {
            it.putAll(mapOf("fkMaterial" to material["pkid"], "name" to material["name"], "specification" to material["specification"], "units" to material["units"]))
        }
        bean("success")
    }
    s.on("/site/bindMaterialDistributor.action") { call ->
        val material = call.str("fkmaterial")?.toLongOrNull() ?: 0L
        val distributor = call.str("fkdistributor")?.toLongOrNull() ?: 0L
        val maps = store.where("materialDistributor") { it.long("fkmaterial") == material }
        val map = maps.firstOrNull { it.long("fkdistributor") == distributor }
            ?: store.insert("materialDistributor", mutableMapOf("fkmaterial" to material, "fkdistributor" to distributor, "priority" to maps.size + 1))
        map["price"] = call.str("price").orEmpty()
        bean("success")
    }
    // "1" buys the line from the supplier at its price; "0" takes it out of the cart.
    s.on("/site/confirmPurchase.action") { call ->
        val line = store.find("shoppingCart", call.str("pkid"))?.takeIf { it.long("confirmed") == 0L } ?: return@on bean("fail", "购物车中没有该材料")
        if (call.str("confirmed") != "1") {
            store.table("shoppingCart").remove(line)
            return@on bean("success")
        }
        val me = store.user(call)
        val distributor = call.str("fkdistributor")?.toLongOrNull() ?: 0L
        val price = store.where("materialDistributor") { it.long("fkmaterial") == line.long("fkMaterial") && it.long("fkdistributor") == distributor }
            .firstOrNull()?.get("price")?.toString()?.toDoubleOrNull() ?: 0.0
        val open = store.where("purchase") { it.long("fkuser") == me?.long("pkid") && it.long("status") == 2L }.firstOrNull()
        val order = open ?: store.insert("purchase", mutableMapOf("fkuser" to me?.get("pkid"), "fkorganization" to me?.get("fkorganization"),
            "status" to 2, "createtime" to stamp(), "updatetime" to stamp()))
        val project = store.find("project", line["fkProject"])
        store.insert("purchaseDetail", mutableMapOf("fkpurchase" to order["pkid"], "fkmaterial" to line["fkMaterial"], "fkdistributor" to distributor,
            "fkorg" to line["fkorg"], "name" to line["name"], "specification" to line["specification"], "units" to line["units"],
            "quantity" to line["quantity"], "price" to price, "arrivalnumber" to 0, "instoragenumber" to 0, "logistictype" to 0, "logisticnumber" to "",
            "status" to 0, "addtime" to stamp(), "fkuser" to me?.get("pkid"), "fkmaterialrequisition" to line["fkMaterialRequisition"], "fkRequisitionDetail" to line["fkRequisitionDetail"],
            "fkProject" to (project?.get("pkid") ?: 0), "projectName" to project?.get("name")?.toString().orEmpty(), "fkSite" to (project?.get("fksite") ?: 0),
            "siteName" to store.find("site", project?.get("fksite"))?.get("description")?.toString().orEmpty(), "partitionstr" to line["partitionstr"]))
        line["confirmed"] = 1
        line["fkDistributor"] = distributor
        if (open == null) store.startApproval(ApprovalType.PURCHASE, order.long("pkid"), null, me)
        bean("success")
    }

    fun orders(call: Call, vararg status: Long) =
        page(store.where("purchase") { it.long("fkorganization") == org(call) && it.long("status") in status }.sortedByDescending { it.long("pkid") }, call)
    s.on("/site/getPurchaseOrder.action") { call -> if (call.str("status") == "2") orders(call, 2, -1) else orders(call, call.str("status")?.toLongOrNull() ?: 0) }
    s.on("/site/getPurchaseToStorage.action") { call -> orders(call, 1) }
    s.on("/site/getPurchaseAllStoraged.action") { call -> orders(call, 3) }
    s.on("/site/getPurchaseTodoCount.action") { call ->
        val mine = store.where("purchase") { it.long("fkorganization") == org(call) }
        mapOf("result" to "success", "toApprovalCount" to mine.count { it.long("status") == 2L }, "toInstorageCount" to mine.count { it.long("status") == 1L })
    }

    // The lines of an order, each with its supplier and the price the material was bought at before.
    s.on("/site/getPurchaseDetail.action") { call ->
        val id = call.str("fkpurchase")?.toLongOrNull()
        page(store.where("purchaseDetail") { it.long("fkpurchase") == id }.map { d ->
            val before = store.where("purchaseDetail") { it.long("fkmaterial") == d.long("fkmaterial") && it.long("fkmaterial") > 0 && it.time("addtime") < d.time("addtime") }
                .maxByOrNull { it.time("addtime") }
            d + mapOf("distributor" to store.find("distributor", d["fkdistributor"]), "latestPrice" to (before?.get("price") ?: 0))
        }, call)
    }
    s.on("/site/updatePurchaseDetailStatus.action") { call ->
        val line = store.find("purchaseDetail", call.str("fkpurchasedetail")) ?: return@on bean("fail", "采购明细不存在")
        if (store.find("purchase", line["fkpurchase"])?.long("status") != 2L) return@on bean("fail", "采购单不在审批中")
        line["status"] = -1
        bean("success")
    }
    // What arrived of each line: the amount that came this time, its date and the logistics.
    s.on("/site/updatePurchaseDetail.action") { call ->
        JsonParser.parseString(call.str("purchaseDetailList") ?: "[]").asJsonArray.map { it.asJsonObject }.forEach { o ->
            val line = store.find("purchaseDetail", o["fkpurchasedetail"]?.asString) ?: return@on bean("fail", "采购明细不存在")
            line["arrivalnumber"] = line.long("arrivalnumber") + (o["thisarrivalnumber"]?.asString?.toLongOrNull() ?: 0L)
            line["arrived"] = 1
            o["arrivaldate"]?.asString?.takeIf { it.isNotEmpty() }?.let { line["arrivaldate"] = mapOf("time" to LocalDate.parse(it).atStartOfDay(APP_ZONE).toInstant().toEpochMilli()) }
            line["logistictype"] = o["logistictype"]?.asString?.toIntOrNull() ?: 0
            line["logisticnumber"] = o["logisticnumber"]?.asString.orEmpty()
        }
        bean("success")
    }
    // A line's amount in stock: what it adds goes into the material's stock on the line's project.
    s.on("/site/updatePurchaseDetailStorage.action") { call ->
        val line = store.find("purchaseDetail", call.str("fkpurchasedetail")) ?: return@on bean("fail", "采购明细不存在")
        val amount = call.str("storageNumber")?.toLongOrNull() ?: return@on bean("fail", "入库数量有误")
        if (store.find("purchase", line["fkpurchase"])?.long("status") != 1L) return@on bean("fail", "采购单未审批通过")
        if (line.long("status") == -1L || amount > line.long("quantity")) return@on bean("fail", "可入库数量：${line.long("quantity")}")
        store.insert("materialStorage", mutableMapOf("fkorganization" to line["fkorg"], "fkMaterial" to line["fkmaterial"], "fkProject" to line["fkProject"],
            "amount" to amount - line.long("instoragenumber"), "type" to 0, "createtime" to stamp()))
        line["instoragenumber"] = amount
        bean("success")
    }
    // The order is in stock: it leaves the lists of orders waiting for stock.
    s.on("/site/addToStorage.action") { call ->
        val order = store.find("purchase", call.str("fkpurchase")) ?: return@on bean("fail", "采购单不存在")
        if (order.long("status") != 1L) return@on bean("fail", "采购单未审批通过")
        order["status"] = 3
        order["updatetime"] = stamp()
        bean("success")
    }

    s.on("/site/getPurchaseStorageControlList.action") { call ->
        val id = call.str("fkorganization")?.toLongOrNull()
        mapOf("result" to "success", "controlList" to store.where("purchaseStorageControl") { it.long("fkOrg") == id }.sortedBy { it.long("sequence") }.map { c ->
            c + ("memberDes" to (if (c.long("memberType") == 2L) store.find("role", c["memberId"]) else store.find("user", c["memberId"]))?.get("name"))
        })
    }
    // The whole list, in order.
    s.on("/site/updatePurchaseStorageControl.action") { call ->
        val id = call.str("fkorganization")?.toLongOrNull() ?: return@on bean("fail", "组织不存在")
        store.table("purchaseStorageControl").removeAll { it.long("fkOrg") == id }
        JsonParser.parseString(call.str("controlList") ?: "[]").asJsonArray.forEachIndexed { i, e ->
            val o = e.asJsonObject
            store.insert("purchaseStorageControl", mutableMapOf("fkOrg" to id, "memberType" to o["memberType"].asInt, "memberId" to o["memberId"].asLong,
                "sequence" to i + 1, "createTime" to stamp()))
        }
        bean("success")
    }
}
