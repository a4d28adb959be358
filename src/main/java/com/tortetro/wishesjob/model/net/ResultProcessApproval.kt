/*
 * Holds an approval response as plain mutable fields: a ProcessApproval header, its list of
 * ProcessApprovalDetails steps, and a result string. The header points to its Process, and each
 * detail step can carry a list of LogList entries. The classes reuse nested types from
 * ResultManHour, ResultLastApp and ResultOrganization for project, handler, times and
 * organization. Every field starts as zero, an empty string or null, so readers must handle values
 * that are absent.
 */
package com.tortetro.wishesjob.model.net

class ResultProcessApproval {

    var processApproval: ProcessApproval? = null

    /**
     * Defaults to null, so callers must null-check before iterating the steps.
     */
    var processApprovalDetails: List<ProcessApprovalDetails>? = null

    /// 3011(无审批权限：无处理流程且没有管理组织登记的权限)
    var result: String? = null

    class ProcessApproval {
        var pkid: Int = 0
        var fkproject: Int = 0
        /**
         * The type is inferred as Int here, while ProcessApprovalDetails.destinationid is a
         * nullable String, so comparing the two needs a conversion.
         */
        var destinationid = 0
        var fkprocess: Int = 0
        var fkprocessapprovaldetail: Int = 0
        var status: Int = 0 // 状态 1 未处理 2 销假 3 不同意 4 暂停申请 5暂停中 6 继续申请 7 终止申请 8 终止 9 申请中止 10 驳回 11 申请调整 12 调整中 100完成 101取消 102申请延期 103申请延期审批中
        var fkuser: Int = 0 // 申请人
        /**
         * Typed Any?, so callers must cast it before reading anything from it.
         */
        var user: Any? = null

        /// 本次申请流程模块
        var process: Process? = null
        var project: ResultManHour.ProjectDTO? = null
        var createtime: ResultLastApp.CreateTimeDTO? = null
        var handler: ResultManHour.HandlerDTO? = null
    }

    class Process {
        var pkid: Int = 0
        var fkproject: Int = 0
        var fkorg: Int = 0// 固定
        var functiontype: Int = 0
        var processPointPreview: String? = null
        var updatetime: ResultLastApp.CreateTimeDTO? = null
        var handler: ResultManHour.HandlerDTO? = null
        var organization: ResultOrganization? = null
        var project: ResultManHour.ProjectDTO? = null
    }

    /**
     *
     * fkuser 审批用户 id
     * destinationtype 审批处理类型
     * destinationid 审批处理id值（处于本次申请处理id值）
     * destinationStr 审批处理类型文字信息
     * comment 审批操作时文字批注或理由
     * result 审批操作结果标识
     * resultStr 审批操作结果说明
     */
    class ProcessApprovalDetails {
        var pkid: Int = 0
        var parentid: Int = 0// 上一个处理流程id值
        var fkprocessapproval: Int = 0
        var fkprocess: Int = 0
        var fkuser: Int = 0// 审批用户
        var destinationtype: Int = 0
        var destinationid: String? = null // 审批处理id值
        var logList: List<LogList>? = null
        var actiontime: ResultLastApp.CreateTimeDTO? = null
        var destinationStr: String? = null
        var destinationTypeStr: String? = null
        var orgStr: String? = null
        /**
         * Defaults to an empty string rather than null, unlike resultStr.
         */
        var comment = ""
        var result: Int = 0
        var resultStr: String? = null
        /**
         * Defaults to 1, so a step that lacks this value reads as an active user.
         */
        var userStatus: Int = 1// 处理用户状态（在职1／离职0）
        /**
         * Both flags default to 0, the no-permission value, until set.
         */
        var mApprovalAble: Int = 0// 该审批处理是否有审批权限 0：禁止 1：有
        var canApproval: Int = 0// 是否是可以审批用户
    }

    class LogList {
        var pkid: Int = 0
        var fkProcessApprovalDetail: Int = 0
        var fkmaterialrequisition: Int = 0
        var fkmaterialrequisitiondetail: Int = 0
        var handleName = ""
        var specification = ""
        var name = ""
        var units = ""
        /**
         * Held as a String, so any arithmetic needs parsing first.
         */
        var quantity = ""
        var operatorName = ""
        var phoneNumber = ""
        var addType: Int = 0
        var datetime: ResultLastApp.CreateTimeDTO? = null
        var fkUserOperatorId: Int = 0
    }
}
