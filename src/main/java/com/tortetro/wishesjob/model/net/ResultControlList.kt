/*
 * Holds a result string and an optional mutable list of members, each carrying type, description,
 * member and organization ids, and a creation time.
 */
package com.tortetro.wishesjob.model.net

class ResultControlList {
    var result: String = ""
    var controlList: MutableList<ControlList>? = null

    class ControlList {
        var memberType = 0
        var memberDes: String = ""
        var memberId = 0
        var fkOrg = 0
        var createTime: ResultLastApp.CreateTimeDTO? = null
    }
}
