package com.tortetro.wishesjob.model.net

class ResultSettlement {
    /**
     * pkid : 59
     * fkannualinfo : 51
     * fkuser : 11
     * user : {"name":"","pkid":11}
     * year : 2020
     * bonus : 2500.0
     * workload : 207.0
     * cost : 146.0
     * loan : 600.0
     * enddate : 2020-07-01 12:00:00
     * timestamp : 2021-05-28 14:43:36
     * handler : {"name":"","pkid":12}
     * accessory :
     * startdate : 2020-01-01 12:00:00
     * bonusCost : 0.0
     * travellingExpens : 0.0
     * profits : 0
     * preworkload : 144.0
     * precost : 80.0
     * returnFlag : 0
     * loanFlag : 0
     */

    var pkid: Int = 0
    var fkannualinfo: Int = 0
    var fkuser: Int = 0
    var user: ResultManHour.UserDTO? = null
    var year: String = ""
    var bonus: Float = 0f
    var workload: Float = 0f
    var cost: Float = 0f
    var loan: Float = 0f
    var enddate: String? = null
    var timestamp: String? = null
    var handler: ResultManHour.HandlerDTO? = null
    var accessory: String? = null
    /**
     * Dates are text such as "2020-01-01 12:00:00". This fixed-width form sorts correctly as a
     * plain string.
     */
    var startdate: String? = null
    var bonusCost: Float = 0f
    var travellingExpens: Float = 0f
    /**
     * profits is an Int while the other money fields are Float, so it keeps no fraction.
     */
    var profits: Int = 0
    var preworkload: Float = 0f
    var precost: Float = 0f
    var returnFlag: Int = 0
    var loanFlag: Int = 0
    /***
     * 自己创建
     */
    var mPreview:Boolean = false

}
