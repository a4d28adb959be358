// Part of the backend stand-in (see BackendServer.kt): organisation management — switching the
// user's current organisation, creating and editing organisations, answering other organisations'
// offers to join them.
package backend

fun orgRoutes(s: BackendServer) {
    val store = s.store

    /** The user's membership of an organisation other than the current one (table member). */
    fun member(user: Row, org: Long) = store.where("member") { it.long("fkuser") == user.long("pkid") && it.long("fkorganization") == org }.firstOrNull()

    s.on("/platform/changeOrg.action") { call ->
        val user = store.user(call) ?: return@on bean("fail", "未登录")
        val to = call.int("fkorganization")?.toLong() ?: 0
        val target = member(user, to) ?: return@on bean("fail", "不是该组织成员")
        // The organisation left stays among the user's organisations, with the role held there.
        if (member(user, user.long("fkorganization")) == null)
            store.insert("member", mutableMapOf("fkuser" to user["pkid"], "fkorganization" to user["fkorganization"], "fkrole" to user["fkrole"]))
        user["fkorganization"] = to
        target["fkrole"]?.let { user["fkrole"] = it }
        bean("success")
    }
    // Without pkid a new organisation, led by the user as its main administrator; with pkid an edit.
    s.on("/resource/updateOrg.action") { call ->
        val user = store.user(call) ?: return@on bean("fail", "未登录")
        val org = call.str("pkid")?.let { store.find("organization", it) ?: return@on bean("fail", "组织不存在") }
            ?: store.insert("organization", mutableMapOf("fkuserid" to user["pkid"], "parentid" to null, "active" to true)).also { org ->
                val role = store.insert("role", (store.role(user)!! - "pkid").toMutableMap().apply { put("fkorganization", org["pkid"]) })
                store.insert("member", mutableMapOf("fkuser" to user["pkid"], "fkorganization" to org["pkid"], "fkrole" to role["pkid"]))
            }
        org["name"] = call.str("orgName"); org["description"] = call.str("address"); org["fkIndustry"] = call.str("fkIndustry")
        call.str("name")?.let { user["name"] = it }
        call.str("idcardnumber")?.let { user["idcardnumber"] = it }
        call.files.forEach { (name, file) ->
            val type = if (name == "file1") "1" else "0"
            store.table("idcard").removeIf { it.long("fkuseroperator") == user.long("pkid") && it["type"] == type }
            store.insert("idcard", mutableMapOf("fkuseroperator" to user["pkid"], "type" to type, "bytes" to file.bytes))
        }
        bean("success")
    }
    // "1" takes up another organisation's offer: it joins the user's organisations with the role
    // offered; "0" turns it down. Either way the offer is gone.
    s.on("/resource/operateConfirm.action") { call ->
        val me = store.user(call) ?: return@on bean("fail", "未登录")
        val offer = store.invitations(me).firstOrNull { it.long("pkid") == call.int("pkid")?.toLong() } ?: return@on bean("fail", "没有该邀请")
        if (call.str("isconfirmed") == "1")
            store.insert("member", mutableMapOf("fkuser" to me["pkid"], "fkorganization" to offer["fkorganization"], "fkrole" to offer["fkrole"]))
        store.table("user").remove(offer)
        bean("success")
    }
}
