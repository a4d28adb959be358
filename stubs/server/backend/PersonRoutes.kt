// Part of the backend stand-in (see BackendServer.kt): staff and roles — registering, editing,
// marking as left and reinstating workers, their ID card photos, phone, price history and GPS
// tracker; roles, their menu grants, money switches, site scope and members.
package backend

import java.time.LocalDate
import java.util.Base64

fun personRoutes(s: BackendServer) {
    val store = s.store

    fun today() = LocalDate.now().toString()

    /** The role pkid of "[12]". */
    fun roleOf(roles: String?) = roles?.filter { it.isDigit() }?.toLongOrNull()

    fun phoneTaken(phone: String?, except: Row? = null) = store.table("user").any { it["phonenumber"] == phone && it !== except }

    /** Keeps the photos file1 (front, type "1") and file2 (back, type "0") of a user's ID card. */
    fun keepIdCard(user: Row, call: Call) = call.files.forEach { (name, file) ->
        val type = if (name == "file1") "1" else "0"
        store.table("idcard").removeIf { it.long("fkuseroperator") == user.long("pkid") && it["type"] == type }
        store.insert("idcard", mutableMapOf("fkuseroperator" to user["pkid"], "type" to type, "bytes" to file.bytes))
    }

    /** Sets a user's daily price; each change is kept in costHistory, from the price they joined at. */
    fun setCost(user: Row, cost: Double?, date: String = today()) {
        if (cost == null || cost == (user["cost"] as? Number)?.toDouble()) return
        val history = store.table("costHistory")
        if (user["cost"] != null && history.none { it.long("fkuser") == user.long("pkid") })
            store.insert("costHistory", mutableMapOf("fkuser" to user["pkid"], "date" to user["inductiondate"], "cost" to user["cost"]))
        store.insert("costHistory", mutableMapOf("fkuser" to user["pkid"], "date" to date, "cost" to cost))
        user["cost"] = cost
    }

    s.on("/resource/addUser.action") { call ->
        val me = store.user(call) ?: return@on bean("false", "未登录")
        val phone = call.str("phonenumber")
        if (phoneTaken(phone)) return@on bean("false", "该手机号已注册")
        val device = call.str("fkgpsdevice")?.let { store.find("gpsDevice", it) }
        if (device != null && device.long("fkuser") != 0L) return@on bean("false", "该定位器已分配给其他人员")
        val user = store.insert("user", call.row("name", "pinyin", "idcardnumber", "systemtypes").apply {
            put("phonenumber", phone); put("fkorganization", me["fkorganization"]); put("fkrole", roleOf(call.str("roles")))
            put("fksystemtype", call.str("systemtypes")?.substringBefore(',')?.toLongOrNull()); put("status", 1); put("isconfirmed", 1)
            put("level", 3); put("inductiondate", today())
        })
        setCost(user, call.num("cost"))
        device?.let { bindGps(store, user, it) }
        keepIdCard(user, call)
        bean("true", "操作成功")
    }
    s.on("/resource/getUserById.action") { call ->
        val user = store.find("user", call.str("pkid")) ?: return@on data(null, false, "人员不存在")
        val orgs = store.where("member") { it.long("fkuser") == user.long("pkid") }.map { it.long("fkorganization") } + user.long("fkorganization")
        data(store.userDTO(user) + ("orgCount" to orgs.distinct().size))
    }
    s.on("/resource/updateUser.action") { call ->
        val user = store.find("user", call.str("pkid")) ?: return@on bean("false", "人员不存在")
        if (phoneTaken(call.str("phonenumber"), user)) return@on bean("false", "该手机号已被使用")
        user.putAll(call.row("name", "phonenumber", "idcardnumber", "systemtypes", "firediscount", "waterdiscount"))
        call.str("systemtypes")?.substringBefore(',')?.toLongOrNull()?.let { user["fksystemtype"] = it }
        roleOf(call.str("roles"))?.takeIf { it > 0 }?.let { user["fkrole"] = it }
        setCost(user, call.num("cost"))
        keepIdCard(user, call)
        bean("true", "操作成功")
    }
    s.on("/resource/updateUserPhoneById.action") { call ->
        val user = store.find("user", call.str("pkid")) ?: return@on bean("false", "人员不存在")
        if (phoneTaken(call.str("phonenumber"), user)) return@on bean("false", "该手机号已被使用")
        user["phonenumber"] = call.str("phonenumber")
        bean("true", "操作成功")
    }
    s.on("/resource/deleteUser.action") { call ->
        val user = store.find("user", call.str("pkid")) ?: return@on bean("false", "人员不存在")
        user["status"] = 0; user["leavedate"] = today()
        bean("true", "操作成功")
    }
    s.on("/resource/reinstatedUser.action") { call ->
        val user = store.find("user", call.str("pkid")) ?: return@on bean("false", "人员不存在")
        val date = call.str("inductiondate") ?: today()
        user["status"] = 1; user["inductiondate"] = date; user.remove("leavedate")
        setCost(user, call.num("cost"), date)
        bean("true", "复职成功")
    }
    s.on("/resource/restPassWordByuserId.action") { call ->
        val user = store.find("user", call.str("pkid")) ?: return@on bean("false", "人员不存在")
        user["password"] = "123456"
        bean("true", "密码已重置为123456")
    }
    s.on("/statistics/getHistoryCost.action") { call ->
        val user = store.find("user", call.str("fkuser"))
        val rows = store.where("costHistory") { it.long("fkuser") == user?.long("pkid") }.sortedBy { it["date"].toString() }
            .ifEmpty { listOfNotNull(user?.takeIf { it["cost"] != null }?.let { mapOf("date" to it["inductiondate"], "cost" to it["cost"]) }) }
        mapOf("dateList" to rows.map { it["date"].toString() }, "unitPrice" to rows.map { it["cost"].toString() })
    }
    s.on("/resource/getIdcardByOperator.action") { call ->
        val card = store.table("idcard").lastOrNull { it.long("fkuseroperator") == call.str("fkuseroperator")?.toLongOrNull() && it["type"] == call.str("type") }
        mapOf("idcard" to (card?.get("bytes") as? ByteArray)?.let { Base64.getEncoder().encodeToString(it) })
    }

    // ------------------------roles-----------------------------

    fun role(call: Call) = store.find("role", call.str("fkrole"))

    s.on("/resource/addRole.action") { call ->
        val org = store.user(call)?.get("fkorganization")
        val name = call.str("name")
        if (store.table("role").any { it["name"] == name && it.long("fkorganization") == (org as? Number)?.toLong() }) return@on bean("角色已存在")
        store.insert("role", mutableMapOf("name" to name, "description" to "", "menus" to mutableMapOf<String, Any?>(), "allData" to 0,
            "allSiteData" to 0, "moneyviewswitch" to 0, "persionalmoneyviewswitch" to 0, "projectmoneyviewswitch" to 0,
            "settlemoneyviewswitch" to 0, "workloadchangeswitch" to 0, "siteprojectrole" to 1, "fkorganization" to org,
            "createtime" to "${today()} 00:00:00"))
        bean("success")
    }
    s.on("/resource/delRole.action") { call ->
        val r = store.find("role", call.str("pkid")) ?: return@on bean("角色不存在")
        if (store.table("user").any { it.long("fkrole") == r.long("pkid") && it.long("status") == 1L }) return@on bean("该角色下还有人员，不能删除")
        store.table("role").remove(r)
        bean("success")
    }
    s.on("/resource/getAllTreeMenu.action") { call ->
        page(store.menuTree(null).map { g ->
            @Suppress("UNCHECKED_CAST") val children = g["childMenuList"] as List<Map<String, Any?>>
            mapOf("id" to g["pkid"], "name" to g["name"], "pid" to 0, "isendpoint" to g["isendpoint"],
                "chaildNode" to children.map { mapOf("id" to it["pkid"], "name" to it["name"], "pid" to g["pkid"], "isendpoint" to it["isendpoint"]) })
        }, call)
    }
    s.on("/resource/getMenusByRole.action") { call ->
        page(store.menuTree(role(call)).flatMap { g -> @Suppress("UNCHECKED_CAST") (g["childMenuList"] as List<Map<String, Any?>>) + g.filterKeys { it != "childMenuList" } }, call)
    }
    // The grant of a menu, and its group's: the highest of the group's children.
    s.on("/resource/newEditRoleMenu.action") { call ->
        val r = role(call) ?: return@on bean("角色不存在")
        @Suppress("UNCHECKED_CAST") val grants = r.getOrPut("menus") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        val menu = call.str("fkprivilege")!!
        grants[menu] = call.int("value") ?: 0
        for ((key, flag) in listOf("allDataMenus" to "isAllDate", "allSiteDataMenus" to "isAllSiteDate")) {
            @Suppress("UNCHECKED_CAST") (r.getOrPut(key) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[menu] = call.int(flag) ?: 0
        }
        call.str("parentid")?.let { parent ->
            val children = store.menuTree(null).firstOrNull { it["pkid"].toString() == parent }?.get("childMenuList") as? List<*>
            grants[parent] = children.orEmpty().maxOfOrNull { (grants[(it as Map<*, *>)["pkid"].toString()] as? Number)?.toInt() ?: 0 } ?: 0
        }
        bean("success")
    }
    s.on("/resource/bindMoneyView.action") { call ->
        val r = role(call) ?: return@on bean("角色不存在")
        r.putAll(call.row("moneyviewswitch", "persionalmoneyviewswitch", "settlemoneyviewswitch", "projectmoneyviewswitch", "workloadchangeswitch").mapValues { it.value.toString().toInt() })
        mapOf("code" to "0", "result" to "success")
    }
    s.on("/resource/bindsiteProject.action") { call ->
        val r = role(call) ?: return@on mapOf("code" to "1", "message" to "角色不存在")
        r["siteprojectrole"] = call.int("siteprojectrole")
        mapOf("code" to "0", "message" to "操作成功", "result" to "success")
    }
    s.on("/resource/getUserByRoleId.action") { call ->
        val id = role(call)?.long("pkid")
        mapOf("result" to "OK", "data" to store.where("user") { it.long("fkrole") == id && it.long("status") == 1L }.sortedBy { it["pinyin"].toString() }
            .map { mapOf("name" to it["name"], "pinyin" to it["pinyin"], "phonenumber" to it["phonenumber"]) })
    }
}

/** Gives the tracker to the user (ResultGpsDevice: status 1 assigned, 0 not), in place of the one they had. */
fun bindGps(store: Store, user: Row, device: Row?) {
    store.find("gpsDevice", user["fkgpsdevice"])?.let { it["status"] = 0; it.remove("fkuser"); it["devicedate"] = "" }
    user["fkgpsdevice"] = device?.get("pkid")
    device?.apply { put("status", 1); put("fkuser", user["pkid"]); put("devicedate", "${LocalDate.now()} 00:00:00") }
}
