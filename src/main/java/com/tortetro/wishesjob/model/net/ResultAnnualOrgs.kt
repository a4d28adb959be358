/*
 * Yearly totals for one organization: project count, payment stored as a Float, and organization
 * name.
 */
package com.tortetro.wishesjob.model.net

class ResultAnnualOrgs {
    /**
     * {
     *   "projectCount": 19,
     *   "payment": 286313.97,
     *   "orgName": ""
     * }
     */
    var projectCount = 0
    var payment = 0.0f
    var orgName = ""
}
