// Part of the backend stand-in (see BackendServer.kt): the smallest versions of paths that other
// areas own (man-hours), which the home cards and the organisation and profile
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
}
