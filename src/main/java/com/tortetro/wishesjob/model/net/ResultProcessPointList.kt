/*
 * Lists the nodes of an approval process together with a parent and a child organization; each
 * ProcessPoint links back to its ResultProcessByUser and to a preceding node through parentid.
 */
package com.tortetro.wishesjob.model.net

import java.util.ArrayList

class ResultProcessPointList {
    var processPointList: ArrayList<ProcessPoint>? = null
    var parentOrg : ResultOrganization? = null
    var childOrg : ResultOrganization? = null

    class ProcessPoint {
        var pkid: Int = 0
        var fkprocess: Int = 0
        var fkCheckOrg: Int = 0 // 节点对应审批组织 id
        var destinationtype = 0// 流程节点类型
        var process: ResultProcessByUser? = null
        var parentid: Int = 0
        /**
         * Held as a String, as in ProcessApprovalDetails.
         */
        var destinationid = ""
        var createtime: ResultLastApp.CreateTimeDTO? = null
        var state: Int = 0
        var handler: ResultManHour.HandlerDTO? = null

        var userStatus = 1 // 处理用户状态（在职1／离职0）
        var shareOrgDetail = 1
        var mName = ""
        var mDesc = ""
    }
}
