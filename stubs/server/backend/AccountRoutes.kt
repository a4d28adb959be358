// Part of the backend stand-in (see BackendServer.kt): the start and account paths — version
// check, SMS codes, login, session check, registration, passwords, the organisation's menus,
// roles, system types, job contents and years that the app loads before its main screen.
package backend

import java.time.LocalDate
import java.util.UUID
import kotlin.random.Random

fun accountRoutes(s: BackendServer) {
    val store = s.store

    fun login(user: Row): String = UUID.randomUUID().toString().also { store.sessions[it] = user.long("pkid") }

    fun userByPhone(phone: String?) = store.table("user").firstOrNull { it["phonenumber"] == phone }

    /** The organisations the user belongs to: the current one, those it made, and those of its member rows. */
    fun orgsOf(user: Row) = store.where("organization") { o ->
        o.long("pkid") == user.long("fkorganization") || o.long("fkuserid") == user.long("pkid") || store.where("member") { it.long("fkuser") == user.long("pkid") && it.long("fkorganization") == o.long("pkid") }.isNotEmpty()
    }

    fun checkSms(phone: String?, code: String?) = phone != null && code != null && store.smsCodes[phone] == code

    s.on("/getLatestApp.action") { call ->
        mapOf("result" to store.where("appVersion") { it.long("appType") == (call.int("appType") ?: 0).toLong() }.maxByOrNull { it.long("versionCode") })
    }
    s.on("/getCode.action") { call ->
        val phone = call.str("login_id") ?: throw HttpError(400, "login_id missing")
        val code = "%06d".format(Random.nextInt(1_000_000))
        store.smsCodes[phone] = code
        BackendServer.log("SMS to $phone: $code")
        bean(true, "验证码已发送")
    }
    s.on("/webadmin/checkCode.action") { call ->
        val ok = checkSms(call.str("phoneNum"), call.str("code"))
        bean(ok, if (ok) null else "验证码错误")
    }
    s.on("/login.action") { call ->
        val phone = call.str("login_id")
        val user = userByPhone(phone)
        val ok = user != null && if (call.str("loginType") == "2") checkSms(phone, call.str("password")) else user["password"] == call.str("password")
        when {
            user == null -> bean(false, "账号不存在")
            !ok -> bean(false, if (call.str("loginType") == "2") "验证码错误" else "密码错误")
            else -> { store.smsCodes.remove(phone); bean(true, token = login(user)) }
        }
    }
    s.on("/checklogin.action") { call ->
        val user = store.user(call)
        if (user == null) mapOf("result" to false, "message" to "登录已过期")
        else {
            val org = store.org(user)
            mapOf("result" to true, "fkuserid" to user["pkid"], "orgId" to org?.get("pkid"), "orgName" to org?.get("name"),
                "orgAddress" to org?.get("description"), "fkIndustry" to org?.get("fkIndustry"),
                "orgList" to orgsOf(user))
        }
    }
    s.on("/platform/updatePassword.action") { call ->
        val user = store.user(call) ?: return@on bean(false, "未登录")
        user["password"] = call.str("new_password")
        bean(true)
    }
    s.on("/webadmin/logoff.action") { call ->
        val user = store.user(call) ?: return@on bean("false", "未登录")
        store.table("user").remove(user)
        store.sessions.values.removeAll { it == user.long("pkid") }
        bean("true")
    }
    s.on("/signup.action") { call ->
        val phone = call.str("phonenumber")
        when {
            !checkSms(phone, call.str("code")) -> bean("false", "验证码错误")
            userByPhone(phone) != null -> bean("false", "该手机号已注册")
            else -> {
                val org = store.insert("organization", call.row("fkIndustry").apply {
                    put("name", call.str("orgName")); put("description", call.str("address")); put("active", true)
                })
                // The new organisation's first user is its main administrator, with every menu.
                val role = store.insert("role", LinkedHashMap(store.table("role").first { it.long("pkid") == 1L }).apply {
                    put("fkorganization", org["pkid"]); put("menus", LinkedHashMap(this["menus"] as Map<*, *>))
                })
                val user = store.insert("user", call.row("name", "pinyin", "password", "idcardnumber").apply {
                    put("phonenumber", phone); put("fkorganization", org["pkid"]); put("fkrole", role["pkid"])
                    put("fksystemtype", 1); put("status", 1); put("level", 1); put("cost", 0)
                    put("inductiondate", LocalDate.now().toString())
                })
                org["fkuserid"] = user["pkid"]
                call.files.forEach { (name, file) -> store.insert("idcard", mutableMapOf("fkuseroperator" to user["pkid"], "type" to if (name == "file1") "1" else "0", "bytes" to file.bytes)) }
                store.smsCodes.remove(phone)
                bean("success")
            }
        }
    }
    // A photo can't be read here: the reading comes back empty, so the app keeps what the person
    // typed (signup keeps the photos).
    s.on("/service/uploadIdCard.action") { call ->
        if (call.files.isEmpty()) throw HttpError(400, "file missing")
        mapOf("result" to "success", "data" to mapOf("idcard" to "", "name" to ""))
    }
    s.on("/resource/getSystemType.action") { store.table("systemType") }
    s.on("/resource/getMenuList.action") { call ->
        val role = store.role(store.user(call))
        // Only the menus that the role grants: the menus tab shows every child of a group it keeps.
        bean(store.menuTree(role).map { g -> g + ("childMenuList" to (g["childMenuList"] as List<*>).filter { ((it as Map<*, *>)["privilegeVal"] as Int) > 0 }) }) +
            ("moneyviewswitch" to role?.get("moneyviewswitch"))
    }
    s.on("/resource/getAllContents.action") { call ->
        val org = store.user(call)?.get("fkorganization")?.toString()
        store.where("content") { it["fkorganization"] == org && it.long("status") == 1L }.map { it + ("systemType" to store.systemType(it["fksystemtype"])) }
    }
    s.on("/statistics/getAnnualList.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        store.where("annual") { it.long("fkorganization") == org }.sortedByDescending { it["year"].toString() }
    }
    s.on("/resource/getAllRolesByOrg.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        page(store.where("role") { it.long("fkorganization") == org }.map { store.roleDTO(it) }, call)
    }
    s.on("/resource/getUsersByQuery.action") { call ->
        val me = store.user(call)
        val key = call.str("key").orEmpty()
        val status = call.str("status")
        page(store.where("user") { u ->
            u.long("fkorganization") == me?.long("fkorganization") && (status == null || u["status"].toString() == status) &&
                (key.isEmpty() || listOf("name", "pinyin", "phonenumber").any { u[it]?.toString()?.contains(key, true) == true })
        }.map { store.userDTO(it) }, call)
    }
}
