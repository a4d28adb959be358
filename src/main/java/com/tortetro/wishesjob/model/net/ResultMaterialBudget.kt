/*
 * Holds one material budget record as mutable properties with defaults, so an instance can be
 * created empty and filled field by field. Unlike the other integer keys, the two budget-check
 * organization keys are nullable, so an unset value stays distinct from 0. The only computed
 * member, firstSystemType, reads the comma-separated systemTypes and falls back to the deprecated
 * single fksystemtype. The nested ApplicantDTO carries the applicant's details and reuses nested
 * types from ResultManHour for site, handler, role and system type.
 */
package com.tortetro.wishesjob.model.net

class ResultMaterialBudget {
    var applicant: ApplicantDTO? = null
    var applicantid = 0
    var approval = 0
    var budgetCheckStatusDown = 0
    var budgetCheckStatusUp = 0
    var childOrg: ResultOrganization? = null
    var comment: String? = null
    var createOrgName: String? = null
    var createdate: String? = null
    var fkBudgetCheckOrgDown: Int? = null
    var fkBudgetCheckOrgUp: Int? = null
    var fkMaterialOrgCheck = 0
    var fkOrgCheck = 0
    var fkchildorg = 0
    var fkorganization = 0
    var fkparentorg = 0
    var fkproject = 0
    var fksite = 0
    /**
     * Still read by firstSystemType whenever the first entry of systemTypes is not a plain
     * integer.
     */
    @Deprecated(message = "使用systemTypes") var fksystemtype = 0
    var handler: ResultManHour.HandlerDTO? = null
    var mBudgetStat: ResultBudgetStat? = null
    var materialOrgIndex = 0
    var parentOrg: ResultOrganization? = null // 父亲的组织机构
    var pkid = 0
    var projectName: String? = null
    var siteDescription: String? = null
    var status = 0
    var systemType: ResultManHour.SystemTypeDTO? = null
    var thisOrg: ResultOrganization? = null
    var timestamp: String? = null
    /**
     * With this default, firstSystemType returns 1 until the value is replaced.
     */
    var systemTypes: String = "1"   // 系统类型列表（逗号分隔）

    /**
     * Recomputed on every read. For "3,5" it yields 3. For " 3,5" or "a,2", toInt throws and the
     * catch returns fksystemtype.
     */
    val firstSystemType: Int get() {
        return try{
            // split always returns at least one element, so index 0 exists and only the integer
            // parse can fail.
            systemTypes.split(",")[0].toInt()
        }catch(e: Exception){
            fksystemtype
        }
    }

    /**
     * Every property is nullable except pkid, which defaults to 0.
     */
    class ApplicantDTO {
        var code: String? = null
        var codedatetime: String? = null
        var cost: Int? = null
        var createdate: String? = null
        var defaultSite: ResultManHour.SiteDTO? = null
        var devicedate: String? = null
        var email: String? = null
        var enablelogin: Int? = null
        var firediscount: Int? = null
        var fkgpsdevice: Int? = null
        var fkgpslog: Int? = null
        var fkidcard: Int? = null
        var fkkpirole: Int? = null
        var fkorganization: Int? = null
        var fksite: Int? = null
        var fksite_afternoon: Int? = null
        var fksite_extra: Int? = null
        var fksite_forenoon: Int? = null
        var fksiteextrapoint: Int? = null
        var fksystemtype: Int? = null
        var fkuseroperator: Int? = null
        var gpsDevice: ResultManHour.GpsDeviceDTO? = null
        var handler: ResultManHour.HandlerDTO? = null
        var idcard: String? = null
        var idcardnumber: String? = null
        var inNearbyPoint: Boolean? = null
        var inductiondate: String? = null
        var isadmin: Int? = null
        var isconfirmed: Int? = null
        var latitude: String? = null
        var leavedate: String? = null
        var level: Int? = null
        var login_ip: String? = null
        var longitude: String? = null
        var name: String? = null
        /**
         * The element type is not declared, so callers must check each element's type before use.
         */
        var nearbySiteId: List<*>? = null
        var operatorId: Int? = null
        var organization: ResultOrganization? = null
        var password: String? = null
        var phonenumber: String? = null
        var pinyin: String? = null
        var pkid = 0
        var roleList: List<ResultManHour.RoleListDTO>? = null
        var selectedOrgId: Int? = null
        var session_id: String? = null
        var settlementstatus: Int? = null
        var site: ResultManHour.SiteDTO? = null
        var status: Int? = null
        var stoptime: Int? = null
        var systemType: ResultManHour.SystemTypeDTO? = null
        var updatetime: String? = null
        var uuid: String? = null
        var waterdiscount: Int? = null
    }
}
