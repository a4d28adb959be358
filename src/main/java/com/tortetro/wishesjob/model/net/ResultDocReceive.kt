/*
 * Holds a material requisition record with site, project, applicant, approval, delivery counts and
 * nested detail objects; firstSystemType reads the first entry of the comma-separated systemTypes.
 */
package com.tortetro.wishesjob.model.net

class ResultDocReceive {

    var pkid: Int = 0

    @Deprecated("使用systemTypes")
    var fksystemtype: Int = 1
    /**
     * Defaults to "1", so firstSystemType gives 1 until this is set.
     */
    var systemTypes: String = "1"
    var systemType: ResultManHour.SystemTypeDTO? = null

    var fksite: Int = 0
    var siteDescription: String = ""
    var fkproject: Int = 0
    var projectName: String = ""
    var applicantid: Int = 0
    var timestamp: String? = null
    var approval: Int = 0
    var comment: String? = null
    var status: Int = 0
    var fkmaterialbudget: Int = 0
    var materialBudgetName: String = ""
    var deliveryCount: Int = 0
    var toDeliveryCount: Int = 0
    var nextDeliveryDate: String? = null
    var createdate: Any? = null
    var updatetime: Any? = null
    var applicant: ResultMaterialBudget.ApplicantDTO? = null
    var handler: ResultManHour.HandlerDTO? = null

    /**
     * Splits on commas and parses the first part, e.g. "3,5" gives 3, while "a,5" throws and falls
     * back to fksystemtype, which defaults to 1.
     */
    val firstSystemType: Int get() {
        return try {
            systemTypes.split(",")[0].toInt()
        } catch (e: Exception) {
            fksystemtype
        }
    }
}
