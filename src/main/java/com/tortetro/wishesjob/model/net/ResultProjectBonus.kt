/*
 * Mutable data holder for a project bonus record: numeric fields start at zero, text fields at
 * null, and hasOldBouns at false until assigned.
 */
package com.tortetro.wishesjob.model.net

class ResultProjectBonus {
    var fkorganization: Int = 0
    var fkuser: Int = 0
    var fksite: String? = null
    var projectname: String? = null
    var fksitename: String? = null
    var pkid: Int = 0
    var usercost: Int = 0
    var fkusername: String? = null
    var year: String? = null
    var projectbonus: Float = 0f//个人收益
    var fkproject: Int = 0
    var workLoad: Float = 0f
    var manpower: Int = 0
    /**
     * 是否有老版本奖金数据。
     */
    var hasOldBouns: Boolean = false
}
