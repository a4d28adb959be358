// Part of the backend stand-in (see BackendServer.kt): what the main screen loads — the
// organisation's people, the to-do and loan counts, the organisations inviting the user.
package backend

fun mainRoutes(s: BackendServer) {
    val store = s.store

    s.on("/resource/getUsersByQueryForApp.action") { call ->
        val me = store.user(call)
        val key = call.str("key").orEmpty()
        val status = call.str("status")
        page(store.where("user") { u ->
            u.long("fkorganization") == me?.long("fkorganization") && (status == null || u["status"].toString() == status) &&
                (key.isEmpty() || listOf("name", "pinyin", "phonenumber").any { u[it]?.toString()?.contains(key, true) == true })
        }.map { store.person(it) }, call)
    }
    s.on("/resource/getToDoCount.action") { call -> mapOf("result" to "success", "data" to todoCounts(store, store.user(call))) }
    s.on("/expense/getLoanCount.action") { call ->
        val me = store.user(call)
        store.where("loan") { it.long("fkorganization") == me?.long("fkorganization") }
            .groupBy { it.long("status") }.map { (status, loans) -> mapOf("status" to status, "loanCount" to loans.size) }
    }
    s.on("/resource/getUsersToConfirm.action") { call ->
        val me = store.user(call)
        mapOf("result" to "success", "userList" to store.invitations(me).map { it.filterKeys { k -> k != "password" } + ("organization" to store.find("organization", it["fkorganization"])) })
    }
}

/**
 * The places other organisations offer the user: a person's record in another organisation, under
 * the same phone number, not confirmed yet. Each row shows that organisation.
 */
fun Store.invitations(user: Row?): List<Row> =
    where("user") { it !== user && it["phonenumber"] == user?.get("phonenumber") && it["isconfirmed"]?.toString() == "0" }

/** What waits for the user: each area's rows in a to-do state (ResultTodoCount.TodoCount). */
fun todoCounts(store: Store, user: Row?): Map<String, Int> {
    val org = user?.long("fkorganization")
    fun count(table: String, test: (Row) -> Boolean) = store.where(table) { it.long("fkorganization") == org && test(it) }.size
    return mapOf(
        "projectTodoCount" to store.projectsAwaiting(org).size,
        "budgetTodoCount" to count("budget") { it["status"]?.toString() == "1" },
        "requisitionTodoCount" to count("requisition") { it["status"]?.toString() == "2" },
        "deliveryTodoCount" to count("delivery") { it["status"]?.toString() == "1" },
        "returnTodoCount" to count("materialReturn") { it["status"]?.toString() == "1" },
        "purchaseTodoCount" to count("purchase") { it["status"]?.toString() == "2" },
        "examineWorkCount" to count("work") { it["examineStatus"]?.toString() == "0" },
    )
}
