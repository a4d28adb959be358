/*
 * Plain JUnit tests, without Robolectric, that call the backend Store directly and also over HTTP,
 * through a BackendServer started on it. Each test has a freshly seeded store and a running
 * server, which is stopped in tearDown. The direct calls (process, startApproval, decide,
 * withdraw, canApprove) exercise the approval engine, with onApproval callbacks recording how each
 * approval ended. post acts as a given user and returns the parsed JSON reply, which the
 * organisation-point and payment tests read.
 */
package com.tortetro.wishesjob.projectlist

import backend.ApprovalType
import backend.BackendServer
import backend.Row
import backend.Store
import backend.canApprove
import backend.decide
import backend.onApproval
import backend.points
import backend.process
import backend.startApproval
import backend.withdraw
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Rules of the backend stand-in that the project jobs rest on: the approval engine (which the
 * documents of several areas go through) and the money of sub-projects.
 */
class ProjectRulesTest {
    /**
     * These are set up per test instance, so every test has its own store and its own server.
     */
    private val store = Store.seeded()
    private val server = BackendServer(store).start()

    @After
    fun tearDown() = server.stop()

    private fun user(pkid: Int): Row = store.find("user", pkid)!!

    private fun post(path: String, asUser: Int, vararg fields: Pair<String, String>): JsonObject {
        // The token is "t" plus the user's pkid, for example t6 for user 6. It is put into
        // store.sessions so the server maps it to that user.
        val token = "t$asUser".also { store.sessions[it] = asUser.toLong() }
        // Values are URL-encoded as UTF-8, so Chinese text and JSON arrays survive in the form
        // body; keys are sent as they are.
        val body = fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        // The path's leading slash is trimmed before it is joined to baseUrl, so callers may write
        // paths with or without it.
        val request = HttpRequest.newBuilder(URI(server.baseUrl + path.trimStart('/'))).header("token", token)
            .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body)).build()
        // A new HttpClient sends each request synchronously; asJsonObject throws if the reply is
        // not a JSON object.
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
    }

    @Test
    fun eachStepIsDecidedByWhomItsPointNames_theLastAgreementOrAnyRefusalEndsIt() {
        // Records (document id, approved) for each approval that ends, from both the REQUISITION
        // and STOCK_OUT callbacks.
        val ended = ArrayList<Pair<Long, Boolean>>()
        store.onApproval(ApprovalType.REQUISITION) { id, ok -> ended += id to ok }
        store.onApproval(ApprovalType.STOCK_OUT) { id, ok -> ended += id to ok }
        val chain = store.process(ApprovalType.REQUISITION, 2, 1)
        // Two steps in sequence: first a type-3 point naming "2", which the assertions show user 2
        // decides, then a type-4 point naming "1", decided by user 1.
        store.insert("processPoint", mutableMapOf("fkprocess" to chain["pkid"], "destinationtype" to 3, "destinationid" to "2", "sequence" to 1))
        store.insert("processPoint", mutableMapOf("fkprocess" to chain["pkid"], "destinationtype" to 4, "destinationid" to "1", "sequence" to 2))
        val admin = user(1)
        val foreman = user(2)

        val a = store.startApproval(ApprovalType.REQUISITION, 42, 2, user(3))
        assertFalse("the first step is the foreman role's", store.canApprove(a, admin))
        // decide returns an error text when it is refused and null when it succeeds; a refused
        // decision does not move the step.
        assertEquals("无审批权限", store.decide(a, admin, true, null))
        assertNull(store.decide(a, foreman, true, "好"))
        assertTrue(ended.isEmpty())
        assertTrue(store.canApprove(a, admin))
        // The second agreement ends the chain and fires the callback once with 42 to true. Any
        // later decision gets 审批已结束.
        assertNull(store.decide(a, admin, true, null))
        assertEquals(listOf(42L to true), ended)
        assertEquals("审批已结束", store.decide(a, admin, true, null))

        val b = store.startApproval(ApprovalType.REQUISITION, 43, 2, user(3))
        // A single refusal ends the chain at once with false, and afterwards nobody can approve
        // it.
        assertNull(store.decide(b, foreman, false, "数量不对"))
        assertEquals(43L to false, ended.last())
        assertFalse(store.canApprove(b, admin))

        val c = store.startApproval(ApprovalType.REQUISITION, 44, 2, user(3))
        // Only the submitter, user 3, may withdraw, and a withdrawal ends the approval as refused.
        assertEquals("只有提交人可以退回", store.withdraw(c, admin))
        assertNull(store.withdraw(c, user(3)))
        assertEquals(44L to false, ended.last())

        store.startApproval(ApprovalType.STOCK_OUT, 45, null, user(5))
        assertEquals("an empty chain completes at once", 45L to true, ended.last())
    }

    @Test
    fun anOrganisationPointWaitsForThatOrganisation_whichAloneAcceptsIt() {
        val chain = store.process(ApprovalType.REQUISITION, 1, 1)
        // An organisation point (type 1) for organisation 3, followed by a type-4 point for 1,
        // both in the same process.
        val points = """[{"fkprocess":${chain["pkid"]},"destinationtype":1,"destinationid":3,"shareOrgDetail":1},
            {"fkprocess":${chain["pkid"]},"destinationtype":4,"destinationid":1,"shareOrgDetail":1}]"""
        assertEquals("success", post("/site/updateProcessPoints.action", 1, "fkprocess" to "${chain["pkid"]}", "processPoints" to points)["result"].asString)
        val orgPoint = store.points(chain).first()
        // On save, the organisation point starts at state 0 and waits, while the other starts at
        // 1.
        assertEquals(listOf(0L, 1L), store.points(chain).map { (it["state"] as Number).toLong() })
        // User 6 sees one project awaiting approval until it accepts the point; afterwards it sees
        // none.
        assertEquals(1, post("/resource/getProject.action", 6, "approve" to "1", "status" to "0")["records"].asInt)

        assertEquals("无权确认", post("/site/checkProcessPoint.action", 1, "fkprocesspoint" to "${orgPoint["pkid"]}", "approvalResult" to "1")["message"].asString)
        post("/site/checkProcessPoint.action", 6, "fkprocesspoint" to "${orgPoint["pkid"]}", "approvalResult" to "1")
        assertEquals(0, post("/resource/getProject.action", 6, "approve" to "1", "status" to "0")["records"].asInt)

        post("/site/updateProcessPoints.action", 1, "fkprocess" to "${chain["pkid"]}", "processPoints" to points)
        assertEquals("an accepted point stays accepted when the chain is saved again", 1L, (store.points(chain).first()["state"] as Number).toLong())
    }

    @Test
    fun onlyAgreedPaymentsCount_onlyANegotiatedOneIsDecided_zeroDeletesIt() {
        // Searches 综合楼主体 as user 1 and takes the first row of the reply.
        fun topRow() = post("/resource/getProject.action", 1, "key" to "综合楼主体", "status" to "0")["rows"].asJsonArray[0].asJsonObject
        assertEquals(20000.0, topRow()["payment"].asDouble, 0.0)
        assertEquals("33.33", topRow()["paypercent"].asString)

        // Agreeing to payLog 2 raises the paid total from 20000 to 30000, so that payment is
        // 10000.
        assertEquals("success", post("/resource/confirmPayLog.action?fkProjectOrgMap=6&fkpaylog=2&year=2026", 1)["result"].asString)
        assertEquals(30000.0, topRow()["payment"].asDouble, 0.0)
        // The same payment cannot be refused once it is agreed.
        assertEquals("该款项不在协商中", post("/resource/refusePayLog.action?fkpaylog=2", 1)["message"].asString)

        // An update with payment 0 deletes payLog 1 instead of storing zero, and the total drops
        // by its 20000, from 30000 to 10000.
        post("/resource/updatePayLog.action?fkProjectOrgMap=6&fkpaylog=1&paypercent=0&payment=0&year=2026&paymonth=3&payday=15", 1)
        assertNull(store.find("payLog", 1))
        assertEquals(10000.0, topRow()["payment"].asDouble, 0.0)

        post("/resource/deleteMap.action", 1, "fkProjectOrgMap" to "1")
        assertTrue("a project's row goes with its sub-projects' rows and their payments",
            store.find("projectOrgMap", 6) == null && store.table("payLog").isEmpty())
    }
}
