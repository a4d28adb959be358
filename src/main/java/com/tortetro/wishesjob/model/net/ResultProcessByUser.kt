/*
 * Describes one project approval process; its fields mirror ResultProcessApproval.Process, but
 * processPointPreview is non-null and defaults to empty.
 */
package com.tortetro.wishesjob.model.net

class ResultProcessByUser {

    var pkid: Int = 0
    var fkproject: Int = 0
    var fkorg: Int = 0
    var functiontype: Int = 0
    var processPointPreview: String = "" // 流程审批节点
    var updatetime: ResultLastApp.CreateTimeDTO? = null
    var handler: ResultManHour.HandlerDTO? = null
    var organization: ResultOrganization? = null
    var project: ResultManHour.ProjectDTO? = null
}
