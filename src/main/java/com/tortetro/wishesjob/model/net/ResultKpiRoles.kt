/*
 * Holds one KPI rule: start and end times as strings, and a KPI count for each of the forenoon,
 * afternoon and extra periods, together with its linked roles. Every field stays null until it is
 * set.
 */
package com.tortetro.wishesjob.model.net

class ResultKpiRoles {
        var pkid: Int? = null
        var name: String? = null
        var forenoontimeend: String? = null
        var forenoonkpi: Int? = null
        var forenoontimestart: String? = null
        var afternoontimestart: String? = null
        var afternoonkpi: Int? = null
        var afternoontimeend: String? = null
        var extratimestart: String? = null
        var extratimeend: String? = null
        var extrakpi: Int? = null
        var update_time: String? = null
        var timespace: Int? = null
        var fkorganization: Int? = null
        var circle: Int? = null
        var roles: List<ResultManHour.RoleListDTO>? = null
        /**
         * The element type is left open, so callers must cast each item they read.
         */
        var positioningKpiDetails: MutableList<*>? = null



}
