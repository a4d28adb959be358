package com.tortetro.wishesjob.model.net

/**
 * The answer of addMaterial, and the material that a requisition or return line refers to.
 * A positive pkid is the new material's id.
 */
class ResultAddMaterial : java.io.Serializable {
    var pkid = 0
    var result: Any? = null
    var name: String? = null
    var specification: String? = null
    var units: String? = null
}
