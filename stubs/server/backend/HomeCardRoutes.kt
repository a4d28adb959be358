// Part of the backend stand-in (see BackendServer.kt): the smallest versions of paths that other
// areas own (man-hours, devices, ID cards), which the home cards and the organisation and profile
// screens need to show. Their owners' versions replace these.
package backend

fun homeCardRoutes(s: BackendServer) {
    val store = s.store

    // Man-hour records (table work) between two dates, of the people whose name contains key.
    s.on("/statistics/searchPersonnelWorks.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        val from = call.str("startdate").orEmpty()
        val to = call.str("enddate").orEmpty()
        val key = call.str("key").orEmpty()
        page(store.where("work") { w ->
            val u = store.find("user", w["fkuser"])
            u != null && u.long("fkorganization") == org && w["date"].toString() in from..to && u["name"].toString().contains(key)
        }.map { w -> w + ("user" to store.userDTO(store.find("user", w["fkuser"])!!)) }, call)
    }
    // Devices (table device) of the organisation whose name or holder contains leader.
    s.on("/resource/queryAll.action") { call ->
        val org = store.user(call)?.long("fkorganization")
        val key = call.str("leader").orEmpty()
        store.where("device") { d -> d.long("fkOrganization") == org && listOf("deviceName", "fkUserName").any { d[it].toString().contains(key) } }
    }
    // One side of a person's ID card ("1" front, "0" back) as base64, from the photos kept at signup.
    s.on("/resource/getIdcardByOperator.action") { call ->
        val card = store.where("idcard") { it.long("fkuseroperator") == call.int("fkuseroperator")?.toLong() && it["type"] == call.str("type") }.lastOrNull()
        mapOf("idcard" to (card?.get("bytes") as? ByteArray)?.let { java.util.Base64.getEncoder().encodeToString(it) })
    }
}
