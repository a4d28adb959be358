/*
 * Mutable data holder for one project stage record. Amounts are Double, and project is untyped
 * Any, so readers must cast it before use.
 */
package com.tortetro.wishesjob.model.net

class ResultProjectStage{

    var bonusflag: Int = 0
    var createdate: String = ""
    var fkorg: Int = 0
    var fkproject: Int = 0
    var fksite: Int = 0
    var fksystemtype: Int = 0
    var fkuser: Int = 0
    var leader: String = ""
    var manPower: Double =  0.0
    var pkId: Int = 0
    var project: Any? = null
    var projectBonus: Double = 0.0
    var projectname: String = ""
    var stage: Int = 0
    var usercost: Double = 0.0
    var workLoad: Double = 0.0
    var year: String = ""

}
