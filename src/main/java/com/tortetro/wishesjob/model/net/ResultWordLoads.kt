/*
 * Holds a Float workload keyed by project, month and stage text.
 */
package com.tortetro.wishesjob.model.net

class ResultWordLoads {
    var fkProject: Int = 0
    var fksystemtype: String = "0"
    var projectMonth: String = ""
    var stage: String = ""
    var workLoad: Float = 0f

}
