/*
 * Holds settlement bill totals for one user between startdate and enddate. Every amount is a Float
 * at 0f and every date a non-null string defaulting to empty, though the sample shows timestamp as
 * null.
 */
package com.tortetro.wishesjob.model.net

class ResultSettlementBill {


    /**
     * fkuser : 11
     * enddate : 2020-07-01 11:55:27
     * timestamp : null
     * loan : 600.0
     * travellingExpens : 0.0
     * workload : 207.0
     * cost : 146.0
     * bonusCost : 0.0
     * bonus : 2500.0
     * startdate : 2020-01-01 00:00:00
     */

    var fkuser: Int = 0
    var enddate: String = ""
    var timestamp: String = ""
    var loan: Float = 0f
    var travellingExpens: Float = 0f
    var workload: Float = 0f
    var cost: Float = 0f
    var bonusCost: Float = 0f
    var bonus: Float = 0f
    var startdate: String = ""
}
