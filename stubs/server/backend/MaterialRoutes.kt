// Part of the backend stand-in (see BackendServer.kt): materials (confirmed and pending), their
// child materials and suppliers, the suppliers themselves, partitions, and what the purchases
// (table "purchaseDetail", one row per bought line as ResultPurchase.Purchase reads it) say about
// prices and suppliers.
package backend

import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate

fun Store.orgOf(call: Call): Long? = user(call)?.long("fkorganization")

/** The day of a stored {"time": ms} value, or null. */
fun Row.day(name: String): LocalDate? = ((this[name] as? Map<*, *>)?.get("time") as? Number)
    ?.let { Instant.ofEpochMilli(it.toLong()).atZone(APP_ZONE).toLocalDate() }

/** A project as ResultManHour.ProjectDTO reads it, with its site; null for 0 (常备) or unknown. */
fun Store.projectView(id: Any?): Map<String, Any?>? = find("project", id)?.let { it + ("site" to find("site", it["fksite"])) }

/** A material as ResultMaterials reads it: stock amount, suppliers by priority, first supplier's name and price. */
fun Store.materialView(m: Row): Map<String, Any?> {
    val maps = where("materialDistributor") { it.long("fkmaterial") == m.long("pkid") }.sortedBy { it.long("priority") }
    val prices = where("purchaseDetail") { it.long("fkmaterial") == m.long("pkid") }.sortedBy { it.day("addtime") }.map { (it["price"] as Number).toDouble() }
    val change = if (prices.size < 2 || prices[prices.size - 2] == 0.0) 0.0
    else Math.round((prices.last() / prices[prices.size - 2] - 1) * 1000) / 10.0
    return m + mapOf(
        "amount" to where("materialStorage") { it.long("fkMaterial") == m.long("pkid") }.sumOf { it.long("amount") },
        "distributorMaps" to maps.map { distributorMapView(it) },
        "distributor" to maps.firstOrNull()?.let { find("distributor", it["fkdistributor"])?.get("name")?.toString() }.orEmpty(),
        "price" to maps.firstOrNull()?.get("price")?.toString().orEmpty(),
        "price_change_percent" to change,
    )
}

/** A material-supplier binding as ResultMaterials.Distributor reads it. */
fun Store.distributorMapView(map: Row): Map<String, Any?> = find("distributor", map["fkdistributor"]).let { d ->
    map + mapOf("distributor" to d, "distributorName" to d?.get("name"))
}

fun Store.distributorView(d: Row): Map<String, Any?> =
    d + ("materialCount" to where("materialDistributor") { it.long("fkdistributor") == d.long("pkid") }.size)

/** The org's material of this name and specification. */
fun Store.materialNamed(org: Long?, name: String?, specification: String?): Row? =
    table("material").firstOrNull { it.long("fkorganization") == org && it["name"] == name && it["specification"] == specification }

fun materialRoutes(s: BackendServer) {
    val store = s.store

    /** Replaces a material's suppliers and child materials with the JSON lists the app sends. */
    fun bind(material: Row, call: Call) {
        val id = material.long("pkid")
        store.table("materialDistributor").removeAll { it.long("fkmaterial") == id }
        call.str("distributors")?.let { JsonParser.parseString(it).asJsonArray }?.forEach { e ->
            val o = e.asJsonObject
            store.insert("materialDistributor", mutableMapOf("fkmaterial" to id, "fkdistributor" to o["fkDistributor"].asLong,
                "priority" to o["priority"].asLong, "price" to o["price"]?.asString.orEmpty()))
        }
        store.table("childMaterial").removeAll { it.long("fkmaterial") == id }
        call.str("childMaterials")?.let { JsonParser.parseString(it).asJsonArray }?.forEach { e ->
            val o = e.asJsonObject
            val name = o["name"].asString
            val specification = o["specification"].asString
            store.insert("childMaterial", mutableMapOf("fkmaterial" to id, "childName" to name, "childSpecification" to specification,
                "fkchildmaterial" to store.materialNamed(material.long("fkorganization"), name, specification)?.get("pkid"),
                "count" to (o["count"].asString.toDoubleOrNull() ?: 0.0)))
        }
    }

    s.on("/site/getMaterialsByQuery.action") { call ->
        val org = store.orgOf(call)
        val key = call.str("key").orEmpty()
        val confirmed = call.str("isconfirmed")
        val rows = store.where("material") { m ->
            m.long("fkorganization") == org && (confirmed == null || m["isconfirmed"].toString() == confirmed) &&
                (key.isEmpty() || listOf("code", "name", "specification").any { m[it]?.toString()?.contains(key, true) == true })
        }.map { store.materialView(it) }
        page(when (call.str("sort")) {
            "priceChangeDesc" -> rows.sortedByDescending { it["price_change_percent"] as Double }
            "priceChangeAsc" -> rows.sortedBy { it["price_change_percent"] as Double }
            else -> rows
        }, call)
    }
    s.on("/site/addMaterial.action") { call ->
        val org = store.orgOf(call)
        if (store.materialNamed(org, call.str("name"), call.str("specification")) != null) return@on mapOf("pkid" to 0, "result" to "该材料已存在")
        val material = store.insert("material", call.row("code", "name", "specification", "units").apply {
            put("fkorganization", org); put("fksystemtype", 1L); put("description", ""); put("isconfirmed", 1L)
        })
        bind(material, call)
        mapOf("pkid" to material["pkid"], "result" to "success")
    }
    s.on("/site/updateMaterial.action") { call ->
        val material = store.find("material", call.str("pkid")) ?: return@on bean("false", "材料不存在")
        material.putAll(call.row("name", "specification", "units", "code"))
        bind(material, call)
        bean("true", "保存成功")
    }
    s.on("/site/deleteMaterial.action") { call ->
        val material = store.find("material", call.str("pkid")) ?: return@on bean("false", "材料不存在")
        val id = material.long("pkid")
        store.table("material").remove(material)
        store.table("materialDistributor").removeAll { it.long("fkmaterial") == id }
        store.table("childMaterial").removeAll { it.long("fkmaterial") == id }
        bean("true", "删除成功")
    }
    s.on("/site/getChildMaterials.action") { call ->
        page(store.where("childMaterial") { it.long("fkmaterial") == call.str("fkmaterial")?.toLongOrNull() }, call)
    }
    s.on("/site/getDistributorsByMaterial.action") { call ->
        page(store.where("materialDistributor") { it.long("fkmaterial") == call.str("fkmaterial")?.toLongOrNull() }
            .sortedBy { it.long("priority") }.map { store.distributorMapView(it) }, call)
    }
    s.on("/site/confirmMaterial.action") { call ->
        val material = store.find("material", call.str("pkid")) ?: return@on bean("材料不存在")
        material["isconfirmed"] = 1L
        bean("success")
    }
    // The pending material goes: whatever referred to it refers to the confirmed one.
    s.on("/site/mergeMaterial.action") { call ->
        val pending = store.find("material", call.str("pkid")) ?: return@on bean("材料不存在")
        val target = store.find("material", call.str("confirmedId")) ?: return@on bean("材料不存在")
        store.table("material").remove(pending)
        for (rows in store.tables.values) for (row in rows) for (key in listOf("fkmaterial", "fkMaterial", "fk_material")) {
            if (row.containsKey(key) && row.long(key) == pending.long("pkid")) row[key] = target["pkid"]
        }
        bean("success")
    }
    s.on("/site/getPartitionListByProject.action") { call ->
        mapOf("result" to "success", "partitionList" to store.where("partition") { it.long("fkproject") == call.str("fkproject")?.toLongOrNull() }.map { it["name"] })
    }

    s.on("/site/getAllDistributorsByOrg.action") { call ->
        val org = store.orgOf(call)
        page(store.where("distributor") { it.long("fkorganization") == org }.map { store.distributorView(it) }, call)
    }
    s.on("/site/submitDistributor.action") { call ->
        val fields = call.row("name", "description", "address", "phonenumber")
        val old = store.find("distributor", call.str("pkid"))
        if (old != null) old.putAll(fields)
        else store.insert("distributor", fields.apply { put("fkorganization", store.orgOf(call)); put("price", ""); put("status", 1L) })
        bean("success", "保存成功")
    }
    s.on("/site/delDistributor.action") { call ->
        val d = store.find("distributor", call.str("pkid")) ?: return@on bean("供应商不存在")
        store.table("distributor").remove(d)
        store.table("materialDistributor").removeAll { it.long("fkdistributor") == d.long("pkid") }
        bean("success")
    }
    s.on("/site/setDistributorStatus.action") { call ->
        val d = store.find("distributor", call.str("pkid")) ?: return@on bean("供应商不存在")
        d["status"] = call.int("status")?.toLong()
        bean("success")
    }
    s.on("/site/getMaterialsByDistributor.action") { call ->
        val id = call.str("fkdistributor")?.toLongOrNull()
        data(store.where("materialDistributor") { it.long("fkdistributor") == id }
            .mapNotNull { store.find("material", it["fkmaterial"]) }.map { store.materialView(it) })
    }
    // Lists of ids, comma-joined: one supplier and many materials, or pairs.
    s.on("/site/delMaterialDistributorMap.action") { call ->
        val materials = call.str("fkmaterial").orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
        val distributors = call.str("fkdistributor").orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
        val pairs = if (materials.size == distributors.size) materials.zip(distributors)
        else materials.flatMap { m -> distributors.map { m to it } }
        store.table("materialDistributor").removeAll { (it.long("fkmaterial") to it.long("fkdistributor")) in pairs }
        bean("success")
    }

    fun purchases(call: Call) = store.where("purchaseDetail") {
        it.long("fkorg") == call.str("fkorganization")?.toLongOrNull() && it.long("fkdistributor") == call.str("fkdistributor")?.toLongOrNull() && it.day("addtime") != null
    }
    fun Row.total() = (this["price"] as Number).toDouble() * (this["quantity"] as Number).toDouble()

    s.on("/site/getPurchaseTotalCount.action") { call -> mapOf("result" to "success", "totalPrice" to purchases(call).sumOf { it.total() }) }
    // A year gives its twelve months; no year, every month that has purchases.
    s.on("/site/getPurchaseCountByMonth.action") { call ->
        val byMonth = purchases(call).groupBy { it.day("addtime").toString().substring(0, 7) }
        val year = call.str("year")
        val months = if (year.isNullOrEmpty()) byMonth.keys.sorted() else (1..12).map { "%s-%02d".format(year, it) }
        data(months.map { m -> mapOf("month" to m, "date" to m, "totalPrice" to byMonth[m].orEmpty().sumOf { it.total() }) })
    }
    s.on("/site/getPurchaseCountByDay.action") { call ->
        val month = call.str("month").orEmpty()
        data(purchases(call).filter { it.day("addtime").toString().startsWith(month) }.groupBy { it.day("addtime").toString() }
            .toSortedMap().map { (day, rows) -> mapOf("date" to day, "month" to month, "totalPrice" to rows.sumOf { it.total() }) })
    }

    fun purchaseView(p: Row): Map<String, Any?> = store.projectView(p["fkProject"]).let { project ->
        p + mapOf("projectName" to (project?.get("name") ?: p["projectName"]), "siteName" to ((project?.get("site") as? Map<*, *>)?.get("description") ?: p["siteName"]))
    }
    // Newest first, the lines not yet bought (no addtime) on top.
    s.on("/site/getPurchaseHistory.action") { call ->
        val from = LocalDate.parse(call.str("startdate"))
        val to = LocalDate.parse(call.str("enddate"))
        val rows = store.where("purchaseDetail") { p ->
            p.long("fkmaterial") == call.str("fkmaterial")?.toLongOrNull() && p.day("addtime").let { it == null || it in from..to }
        }.sortedByDescending { it.day("addtime") ?: LocalDate.MAX }
        mapOf("result" to true, "data" to rows.map { purchaseView(it) })
    }
    s.on("/site/getPurchaseDetailByPkid.action") { call ->
        val p = store.find("purchaseDetail", call.str("pkid")) ?: return@on data(null, false, "采购记录不存在")
        data(purchaseView(p) + mapOf("orgName" to store.find("organization", p["fkorg"])?.get("name"),
            "distributorName" to store.find("distributor", p["fkdistributor"])?.get("name"),
            "userName" to store.find("user", p["fkuser"])?.get("name")))
    }
}
