/*
 * Holds a site's Float workload for one day, with an Int stage.
 */
package com.tortetro.wishesjob.model.net

class ResultWordLoadsDaily {
    var day: String = ""
    var fksite: Int = 0
    var fksystemtype: String = "0"
    var pkid: Int = 0
    var stage: Int = 0
    var workLoad: Float = 0f
    var updatetime: String = ""
}
