/*
 * Holds text contents, a creator operator id defaulting to 1, and optional nested content entries.
 */
package com.tortetro.wishesjob.model.net

class ResultContentList2 {
    var contents: String = ""
    var fkcreateoperator: Int = 1
    var jobContentList: List<ResultContentList>? = null
}
