/*
 * A tree node: id, parent pid, name, nullable list of children.
 */
package com.tortetro.wishesjob.model.net

class ResultTreeMenu {

    var id: Int = 0
    var isendpoint: String? = null
    var pid: Int = 0
    var name: String = ""
    var chaildNode: List<ResultTreeMenu>? = null

}
