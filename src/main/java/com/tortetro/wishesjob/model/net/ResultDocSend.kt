/*
 * Holds a record pointing to a material requisition by id, with that requisition nested as a
 * ResultDocReceive, plus user, organization and project objects.
 */
package com.tortetro.wishesjob.model.net

class ResultDocSend {
    var pkid: Int = 0
    var fkmaterialrequisition: Int = 0
    var fkuser: Int = 0
    var fkorg: Int = 0
    var status: Int = 0
    var createtime: ResultLastApp.CreateTimeDTO? = null
    var materialRequisition: ResultDocReceive? = null
    var user: ResultManHour.UserDTO? = null
    var organization: ResultOrganization? = null
    var project: ResultManHour.ProjectDTO? = null
}
