/*
 * Holds a response made of a result string and a nullable list of MaterReturn records, each a
 * mutable holder of numeric keys defaulting to 0 and nullable nested objects.
 */
package com.tortetro.wishesjob.model.net

class ResultMaterialReturn {
    var data: List<MaterReturn>? = null
    var result: String? = null

    class MaterReturn {
        var createTime: ResultLastApp.CreateTimeDTO? = null
        var createUserId = 0
        var fkOrg = 0
        var fkProject = 0
        var fkSite = 0
        var fkSystemType = 0
        var materialOrg: ResultOrganization? = null
        var organization: ResultOrganization? = null
        var pkid = 0
        var project: ResultManHour.ProjectDTO? = null
        var status = 0
        var updateTime: ResultLastApp.CreateTimeDTO? = null
    }
}
