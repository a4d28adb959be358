/*
 * Approval-check reply whose result, canApprove and message are strings, empty by default.
 */
package com.tortetro.wishesjob.model.net

class ResultCanApprove {
    var result = ""
    var canApprove = ""
    var message = ""
}
