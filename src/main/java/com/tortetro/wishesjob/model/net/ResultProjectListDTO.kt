/*
 * Mutable data holder for a project list entry. It nests related project, user and organization
 * objects, and it can hold child entries of its own type in mChildProject, which forms a tree.
 * Amounts are Float, so sums of them can carry rounding error.
 */
package com.tortetro.wishesjob.model.net

class ResultProjectListDTO {

    var parentMapId: Int = 0
    var childMap: ChildMap? = null

    /**
     * 项目一级状态：0 待审核，1 审核通过
     */
    var processStatus: Int = 0

    /**
     * ChildMap carries only an id, and childMap stays null unless it is assigned.
     */
    class ChildMap {
        var pkid: Int = 0
    }

    /**
     * 累计报销项目金额(完成审批)
     */
    var unitprice: Float = 0f

    /**
     * 累计报销项目金额(审核中)
     */
    var totalprice: Float = 0f

    /**
     * 合同金额（总）
     */
    var amount: Float = 0f

    /**
     * 报销类型(0 合同类型项目)
     * 1.专项维护：按百分比支付
     * 2.行政事业存在一般商誉：按金额支付
     * 4.商誉减值：按金额支付
     * 5.分包相关金额：按金额支付
     * 6.投标保证金：按金额支付
     * 7.其他：按金额支付
     */
    var payType: Int = 0

    /**
     * 按百分比支付的百分比
     */
    var paypercent: String = ""

    var state: Int = 0

    /**
     * 报销项目金额
     */
    var payment: Float = 0f

    // 统计完成的
    var totalpriceOut: Float = 0f
    var paymentOut: Float = 0f
    /**
     * Like paypercent, this is a String that defaults to empty, so callers must parse it and
     * handle the empty case before doing arithmetic.
     */
    var paypercentOut: String = ""

    var pkid: Int = 0
    var year: Int = 0
    var fkuser: Int = 0
    var fkorganization: Int = 0

    /**
     * This is nullable, unlike fkorganization, so an unset value can be told apart from zero.
     */
    var fkparentorg: Int? = null

    /**
     * 被检查对象ID
     * 参考 projectlist中的项目ID
     */
    var fkproject: Int = 0
    var project: ResultManHour.ProjectDTO? = null

    var fkcheckorg: Int = 0
    var organization: ResultOrganization? = null
    var user: ResultManHour.UserDTO? = null
    var childProjectSize: Int = 0

    var parentOrg: ResultOrganization? = null

    var childOrg: ResultOrganization? = null

    var fkBudgetCheckOrg: Int? = null

    var budgetCheckStatus: Int? = null

    /**
     * 审核状态 0 待审核 2 审核通过
     */
    var checkStatus: Int = 0
    /**
     * hasparent and haschild are Int flags, while hasChildIn and hasChildOut below are Booleans.
     */
    var hasparent: Int = 0

    var haschild: Int = 0

    var endEnable: Boolean? = null

    var containMaterials: Int? = null

    var orglevel: Int = 0

    /**
     * The defaults differ: hasChildIn starts true while hasChildOut starts false.
     */
    var hasChildIn: Boolean = true
    var hasChildOut: Boolean = false

    /**
     * This is null until set, so readers must handle null as well as an empty list.
     */
    var mChildProject: MutableList<ResultProjectListDTO>? = null
}
