// Part of the backend stand-in (see BackendServer.kt): the answer shapes that the app's
// model/net classes read, and the views of stored rows that several areas share.
package backend

/** ResultBean: the payload in result. */
fun bean(result: Any?, message: String? = null, token: String? = null): Map<String, Any?> =
    mapOf("code" to "SUCCESS", "statusCode" to "200", "message" to message, "msg" to message, "result" to result, "token" to token)

/** ResultData: the payload in data, code "0" and result "success" when it worked. */
fun data(payload: Any?, ok: Boolean = true, message: String? = null): Map<String, Any?> =
    mapOf("code" to if (ok) "0" else "1", "result" to if (ok) "success" else "fail", "message" to message, "data" to payload)

/** ResultPage: one page of rows, as the call's rows/page (or itemCount/pageIndex) fields ask. */
fun page(all: List<Any?>, call: Call, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
    val size = (call.int("rows") ?: call.int("itemCount") ?: Int.MAX_VALUE).coerceAtLeast(1)
    val number = (call.int("page") ?: call.int("pageIndex") ?: 1).coerceAtLeast(1)
    val from = ((number - 1).toLong() * size).coerceAtMost(all.size.toLong()).toInt()
    val rows = all.subList(from, (from.toLong() + size).coerceAtMost(all.size.toLong()).toInt())
    val pages = if (all.isEmpty()) 0 else (all.size - 1) / size + 1
    return mapOf("page" to number, "total" to pages, "records" to all.size, "rows" to rows) + extra
}

/** The named text fields of a call that it sent: what an add or update stores. */
fun Call.row(vararg names: String): Row = LinkedHashMap<String, Any?>().also { row ->
    for (name in names) str(name)?.let { row[name] = it }
}

fun Row.long(name: String): Long = (this[name] as? Number)?.toLong() ?: this[name]?.toString()?.toDoubleOrNull()?.toLong() ?: 0

fun Store.role(user: Row?): Row? = find("role", user?.get("fkrole"))

fun Store.org(user: Row?): Row? = find("organization", user?.get("fkorganization"))

fun Store.systemType(id: Any?): Row? = find("systemType", id)

/** A user as ResultManHour.UserDTO reads it. */
fun Store.userDTO(u: Row): Map<String, Any?> {
    val role = role(u)
    return mapOf("isconfirmed" to 1, "firediscount" to 0, "waterdiscount" to 0) + u.filterKeys { it != "password" } + mapOf(
        "roleList" to listOfNotNull(role?.let { roleDTO(it) }),
        "organization" to org(u),
        "systemType" to systemType(u["fksystemtype"]),
        "systemtypes" to (u["systemtypes"]?.toString()?.ifEmpty { null } ?: u["fksystemtype"])?.toString(),
        "fkuseroperator" to u["pkid"],
        "gpsDevice" to find("gpsDevice", u["fkgpsdevice"])?.let { mapOf("pkid" to it["pkid"], "gpsname" to it["gpsname"], "imeino" to it["imeino"]) },
    )
}

/** A user as ResultPerson reads it. */
fun Store.person(u: Row): Map<String, Any?> = mapOf(
    "pkid" to u["pkid"], "username" to u["name"], "pinyin" to u["pinyin"], "phonenumber" to u["phonenumber"],
    "fksystemtype" to u["fksystemtype"].toString(), "systemtypename" to systemType(u["fksystemtype"])?.get("name"),
    "roledescription" to role(u)?.get("name"),
)

/** A role as ResultManHour.RoleListDTO reads it, with its members counted. */
fun Store.roleDTO(r: Row): Map<String, Any?> = r.filterKeys { it != "menus" } + mapOf(
    "bindusernum" to where("user") { it.long("fkrole") == r.long("pkid") && it.long("status") == 1L }.size,
    "menuList" to menuTree(r),
)

/** The menu tree with the privilege that the role gives each entry (ResultMenuList). */
fun Store.menuTree(role: Row?): List<Map<String, Any?>> {
    @Suppress("UNCHECKED_CAST") val grants = role?.get("menus") as? Map<String, Any?> ?: emptyMap()
    // The all-data flags set on one menu (allDataMenus, allSiteDataMenus), else the role's own.
    fun flag(name: String, m: Row) = (role?.get("${name}Menus") as? Map<*, *>)?.get(m["pkid"].toString()) ?: role?.get(name)
    fun entry(m: Row): Map<String, Any?> = m.filterKeys { it != "group" } + mapOf(
        "privilegeVal" to ((grants[m["pkid"].toString()] as? Number)?.toInt() ?: 0),
        "isAllData" to flag("allData", m), "isAllSiteData" to flag("allSiteData", m),
        "moneyviewswitch" to role?.get("moneyviewswitch"), "persionalmoneyviewswitch" to role?.get("persionalmoneyviewswitch"),
        "projectmoneyviewswitch" to role?.get("projectmoneyviewswitch"), "settlemoneyviewswitch" to role?.get("settlemoneyviewswitch"),
        "workloadchangeswitch" to role?.get("workloadchangeswitch"),
    )
    val menus = table("menu").sortedBy { it.long("sequence") }
    return menus.filter { it["parentid"] == "0" }.map { g ->
        entry(g) + ("childMenuList" to menus.filter { it["parentid"] == g["pkid"].toString() || it.long("group") == g.long("pkid") }.map { entry(it) })
    }
}

/** An organisation as ResultOrganization reads it, with its top leader. */
fun Store.orgView(id: Any?): Map<String, Any?>? =
    find("organization", id)?.let { o -> o + ("topLeader" to find("user", o["fkuserid"])?.filterKeys { it != "password" }) }

/** A site as ResultManHour.SiteDTO reads it (without the fences a reset replaced). */
fun Store.siteDTO(site: Row): Map<String, Any?> = site.filterKeys { it != "records" }

/** A project as ResultManHour.ProjectDTO reads it: its site, and its workLoad summed from its daily "workload" rows. */
fun Store.projectDTO(p: Row): Map<String, Any?> = p + mapOf(
    "site" to find("site", p["fksite"])?.let { siteDTO(it) },
    "workLoad" to where("workload") { it.long("fkproject") == p.long("pkid") }.sumOf { (it["workLoad"] as? Number)?.toDouble() ?: 0.0 },
)
