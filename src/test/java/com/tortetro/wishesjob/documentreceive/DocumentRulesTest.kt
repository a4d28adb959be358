/*
 * Checks backend rules by calling the server over HTTP, without the Android UI. Each test seeds a
 * `Store`, serves it with `BackendServer`, and posts form-encoded requests as a chosen user. It
 * then compares the response's "result" string, together with fields of the stored rows.
 */
package com.tortetro.wishesjob.documentreceive

import backend.BackendServer
import backend.Store
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Rules of the backend stand-in that budgets, requisitions and deliveries rest on. */
class DocumentRulesTest {
    private val store = Store.seeded()
    /**
     * The server starts with the class instance, so each test gets its own seeded store and
     * server. `tearDown` stops the server.
     */
    private val server = BackendServer(store).start()

    @After
    fun tearDown() = server.stop()

    private fun post(path: String, asUser: Int, vararg fields: Pair<String, String>): JsonObject {
        // Registers the token "t" + user id in `store.sessions`. The server learns the acting user
        // from the "token" header sent with it.
        val token = "t$asUser".also { store.sessions[it] = asUser.toLong() }
        // Values are URL-encoded in UTF-8 so Chinese text and JSON such as "[]" survive the form
        // body.
        val body = fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        // Leading slashes are trimmed before the path is appended to `baseUrl`.
        val request = HttpRequest.newBuilder(URI(server.baseUrl + path.trimStart('/'))).header("token", token)
            .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body)).build()
        // The response body must be a JSON object, otherwise `asJsonObject` throws.
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
    }

    /**
     * Some actions answer "success" or "fail" and others "true" or "false", so each check compares
     * the exact string.
     */
    private fun result(path: String, asUser: Int, vararg fields: Pair<String, String>) = post(path, asUser, *fields)["result"].asString

    /** Only the organisation a side waits for answers it; a refusal marks the side, and a new submission waits for the other party. */
    @Test
    fun aBudgetSideIsAnsweredOnlyByTheOrganisationItWaitsFor() {
        val budget = store.find("budget", 2)!!
        // Side 1 waits for user 1's organisation, so user 5's refusal fails. User 1 cannot confirm
        // side 2, but can refuse side 1, which sets `budgetCheckStatusUp` to -1.
        assertEquals("fail", result("/site/refuseBudget.action", 5, "fkmaterialbudget" to "2", "checktype" to "1"))
        assertEquals("fail", result("/site/confirmBudget.action", 1, "fkmaterialbudget" to "2", "checktype" to "2"))
        assertEquals("success", result("/site/refuseBudget.action", 1, "fkmaterialbudget" to "2", "checktype" to "1"))
        assertEquals(-1L, budget["budgetCheckStatusUp"].toString().toLong())
        // A refused side can no longer be confirmed until it is submitted again.
        assertEquals("fail", result("/site/confirmBudget.action", 1, "fkmaterialbudget" to "2", "checktype" to "1"))
        // User 5's resubmission makes side 1 wait for organisation 1 again. Side 2 cannot be
        // resubmitted by user 5, and user 1 cannot delete the budget.
        assertEquals("success", result("/site/submitConfirm.action", 5, "fkmaterialbudget" to "2", "checktype" to "1", "details" to "[]"))
        assertEquals(1L, budget["fkBudgetCheckOrgUp"].toString().toLong())
        assertEquals("fail", result("/site/submitConfirm.action", 5, "fkmaterialbudget" to "2", "checktype" to "2", "details" to "[]"))
        assertEquals("false", result("/site/deleteMaterialBudget.action", 1, "pkid" to "2"))
    }

    /** A requisition's approval ends in its status; only the submitter takes it back; a line delivers no more than it still waits for. */
    @Test
    fun requisitionStatusFollowsItsApprovalAndDeliveriesStayWithinWhatIsOpen() {
        val r = store.find("requisition", 1)!!
        // User 2 may withdraw requisition 1 with `isRequest` false, but user 1 may not submit it.
        assertEquals("true", result("/site/updateMaterialRequisitionStatus.action", 2, "pkid" to "1", "isRequest" to "false"))
        assertEquals("false", result("/site/updateMaterialRequisitionStatus.action", 1, "pkid" to "1", "isRequest" to "true"))
        // `approve` 2 refuses approval 4, and the requisition's status follows to -1.
        assertEquals("success", result("/site/approvalOperate.action", 1, "fkprocessapproval" to "4", "approve" to "2", "message" to "不需要"))
        assertEquals(-1L, r["status"].toString().toLong())

        // 钢筋: 6 asked, 2 in a delivery being approved.
        assertEquals("fail", result("/site/submitMaterialDelivery.action", 1, "fkrequisitiondetail" to "2", "amount" to "5"))
        assertEquals("success", result("/site/refuseDelivery.action", 1, "fkrequisitiondetail" to "2", "amount" to "1"))
        assertEquals("success", result("/site/submitMaterialDelivery.action", 1, "fkrequisitiondetail" to "2", "amount" to "3"))
        assertEquals("fail", result("/site/submitMaterialDelivery.action", 1, "fkrequisitiondetail" to "2", "amount" to "1"))
        // Requisition 1 may not be delivered, while requisition 2, the approved one, may.
        assertEquals("false", result("/site/checkDeliveryPermission.action", 1, "fkmaterialrequisition" to "1"))
        assertEquals("true", result("/site/checkDeliveryPermission.action", 1, "fkmaterialrequisition" to "2"))
    }
}
