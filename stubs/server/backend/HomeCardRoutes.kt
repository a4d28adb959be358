// Part of the backend stand-in (see BackendServer.kt): the smallest versions of paths that other
// areas own (devices, ID cards), which the home cards and the organisation and profile
// screens need to show. Their owners' versions replace these.
package backend

fun homeCardRoutes(s: BackendServer) {
    val store = s.store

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
