// Part of the backend stand-in (see BackendServer.kt): the organisation's devices (equipment lent to
// workers, with up to three photos), its GPS trackers, and the orders of trackers and of their
// service (the gps host's /map-cloud/api/cstz/... paths, served here too).
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64

fun deviceRoutes(s: BackendServer) {
    val store = s.store

    fun org(call: Call) = store.user(call)?.long("fkorganization")

    fun device(call: Call) = store.find("device", call.str("pkId"))?.takeIf { it.long("isDel") == 0L }

    fun deviceFields(call: Call): Row = call.row("deviceName", "specification", "units", "remark", "bindDate").apply {
        put("amount", call.int("amount")); put("price", call.num("price"))
        put("fkUserId", call.int("fkUserId") ?: 0); put("fkUserName", call.str("fkUserName").orEmpty())
        put("updateDate", LocalDate.now().toString())
    }

    s.on("/resource/queryAll.action") { call ->
        val key = call.str("leader").orEmpty()
        val rows = store.where("device") { d ->
            d.long("fkOrganization") == org(call) && d.long("isDel") == 0L &&
                (key.isEmpty() || listOf("deviceName", "fkUserName").any { d[it]?.toString()?.contains(key, true) == true })
        }
        page(rows.map { it + ("pkId" to it["pkid"]) }, call)["rows"]
    }
    s.on("/resource/addDeviceManage.action") { call ->
        val d = store.insert("device", deviceFields(call).apply {
            put("fkOrganization", org(call)); put("isDel", 0); put("createDate", LocalDate.now().toString())
        })
        bean("success", "添加成功") + ("pkId" to d["pkid"])
    }
    // A device given back is sent with user "0" and no date.
    s.on("/resource/updateDeviceManage.action") { call ->
        val d = device(call) ?: return@on bean("fail", "设备不存在")
        d.putAll(deviceFields(call))
        bean("success", if (d.long("fkUserId") == 0L) "设备已归还" else "修改成功")
    }
    s.on("/resource/delDeviceManage.action") { call ->
        val d = device(call) ?: return@on bean("fail", "设备不存在")
        d["isDel"] = 1
        bean("success", "删除成功")
    }
    // A slot sent without a file keeps its photo.
    s.on("/resource/updateDevicePic.action") { call ->
        val file = call.files["file"] ?: return@on bean("success")
        val id = call.int("fkDevice")?.toLong()
        store.table("devicePic").removeIf { it.long("fkDeviceManageId") == id && it["devicePicWeight"] == call.int("weight") }
        store.insert("devicePic", mutableMapOf("fkDeviceManageId" to id, "devicePicWeight" to call.int("weight"),
            "updateDate" to LocalDate.now().toString(), "bytes" to file.bytes))
        bean("success")
    }
    s.on("/resource/findPicByDeviceId.action") { call ->
        store.where("devicePic") { it.long("fkDeviceManageId") == call.int("fkDevice")?.toLong() }.map { p ->
            mapOf("pkId" to p["pkid"], "fkDeviceManageId" to p["fkDeviceManageId"], "devicePicWeight" to p["devicePicWeight"],
                "updateDate" to p["updateDate"], "devicePic" to Base64.getEncoder().encodeToString(p["bytes"] as ByteArray))
        }
    }

    // ------------------------gps trackers and orders-----------------------------

    /** A tracker as ResultGpsDevice reads it; name is its user's. */
    fun tracker(g: Row) = g + mapOf("name" to store.find("user", g["fkuser"])?.get("name")?.toString().orEmpty(),
        "devicedate" to g["devicedate"]?.toString().orEmpty(), "updatetime" to g["updatetime"]?.toString().orEmpty())

    s.on("/resource/getDevicesByQuery.action") { call ->
        val key = call.str("key").orEmpty()
        val type = call.str("type")
        page(store.where("gpsDevice") { it.long("fkorganization") == org(call) && (type == null || it.long("status").toString() == type) }
            .map { tracker(it) }
            .filter { g -> key.isEmpty() || listOf("gpsname", "imeino", "name").any { g[it]?.toString()?.contains(key, true) == true } }, call)
    }
    s.on("/map-cloud/api/cstz/gpsDevice/updateGpsDeviceWithPerson") { call ->
        val user = store.find("user", call.str("pkId")) ?: return@on mapOf("code" to "1", "msg" to "人员不存在")
        if (call.str("bindAction") == "3") {
            bindGps(store, user, null)
            return@on mapOf("code" to "0", "msg" to "归还成功")
        }
        val g = store.find("gpsDevice", call.str("newfkGpsDevice")) ?: return@on mapOf("code" to "1", "msg" to "定位器不存在")
        if (g.long("fkuser") != 0L && g.long("fkuser") != user.long("pkid")) return@on mapOf("code" to "1", "msg" to "该定位器已分配给其他人员")
        bindGps(store, user, g)
        mapOf("code" to "0", "msg" to "绑定成功")
    }
    // Orders of new trackers (applyType 1) and renewals of trackers' service (applyType 2), kept as sent.
    s.on("/map-cloud/api/cstz/order/addGpsOrder") { call ->
        val body = call.json?.asJsonObject ?: throw HttpError(400, "body missing")
        @Suppress("UNCHECKED_CAST") val order = Store.gson.fromJson(body, Map::class.java) as MutableMap<String, Any?>
        val now = LocalDateTime.now()
        order["orderNo"] = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order["paymentNo"]
        order["isApply"] = 0; order["isDel"] = 0
        store.insert("gpsOrder", order)
        mapOf("code" to "0", "msg" to "下单成功", "result" to true)
    }
}
