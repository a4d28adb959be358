/*
 * Mutable data holder for a project's site details. manpower, workload and projectbonus are
 * nullable strings, while dailyWorkload is a Float.
 */
package com.tortetro.wishesjob.model.net

class ResultProjectSiteInfo {
    var pkid = 0
    var projectName: String? = null
    var fkuser = 0
    var fkproject = 0
    var leader = ""
    var stage = 0
    var manpower: String? = null
    var workload: String? = null
    var projectbonus: String? = null
    var fksystemtype: Int = 0
    var dailyWorkload = 0f
    var siteName: String? = null
    var fksite: Int = 0
}
