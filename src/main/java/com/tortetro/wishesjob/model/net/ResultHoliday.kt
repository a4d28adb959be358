/*
 * Holds one dated day record with its description and update time.
 */
package com.tortetro.wishesjob.model.net

class ResultHoliday {
    var pkid = 0
    var date = ""
    var desc = ""

    /**
     * Starts at -1, while the other integer fields start at 0.
     */
    var type: Int = -1
    var fkpositioningkpilist = 0
    var updatetime = ""

}
