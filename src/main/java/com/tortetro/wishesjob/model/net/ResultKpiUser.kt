/*
 * Holds a user's KPI counts for the forenoon, afternoon and extra periods, along with the KPI rule
 * that applies to them. Each time getter prefers a locally set m-prefixed value and otherwise
 * falls back to the time in kpiRoleList.
 */
package com.tortetro.wishesjob.model.net

class ResultKpiUser {
    var result: String = ""
    var afternoon_date_count: Float = 0F
    var kpiRoleList: KpiRole? = null
    var extra_date_count: Float = 0F
    var update_time: ResultLastApp.CreateTimeDTO? = null
    var forenoon_date_count: Float = 0F
    var timespace: Int = 0

    //时间
    var mForenoontimestart = ""
    var mExtratimestart = ""
    var mForenoontimeend = ""
    var mExtratimeend = ""
    var mAfternoontimestart = ""
    var mAfternoontimeend = ""


    /**
     * Every parameter has a default, so this can be built with no arguments.
     */
    class KpiRole(
        var name: String = "",
        var pkid: Int = 0,
        var forenoontimeend: String = "",
        var forenoonkpi: Int = 0,
        var forenoontimestart: String = "",
        var afternoontimestart: String = "",
        var afternoonkpi: Int = 0,
        var afternoontimeend: String = "",
        var extratimestart: String = "",
        var extratimeend: String = "",
        var extrakpi: Int = 0,
        var timespace: Int = 0,
        var fkorganization: Int = 0,
        var circle: Int = 0,
        var handler: Any? = null,
        var positioningKpiDetails: Any? = null,
        var roles: Any? = null,
    )

    /**
     * Returns mForenoontimestart when it is non-empty, otherwise the rule's value when that is
     * non-empty, and otherwise null. For example, "" with a rule time of "08:30" gives "08:30",
     * and two empty values give null.
     */
    fun getForenoontimestart(): String? {
        return if (mForenoontimestart.isEmpty()) {
            kpiRoleList?.forenoontimestart?.takeIf { it.isNotEmpty() }
        } else {
            mForenoontimestart
        }
    }

    /**
     * Uses the same fallback order for the extra period's start time.
     */
    fun getExtratimestart(): String? {
        return if (mExtratimestart.isEmpty()) {
            kpiRoleList?.extratimestart?.takeIf { it.isNotEmpty() }
        } else {
            mExtratimestart
        }
    }
}
