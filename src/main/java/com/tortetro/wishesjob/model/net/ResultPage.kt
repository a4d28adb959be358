/*
 * Generic page of results holding paging counters, a nullable mutable row list and cost totals.
 */
package com.tortetro.wishesjob.model.net

class ResultPage<T> {
    var page: Int = 0
    var total: Int = 0
    var records: Int = 0
    var rows: MutableList<T>? = null
    //合计
    var selfCost: Float =0f
    var reimbursedCost: Float =0f
    var beReimbursedCost: Float =0f
}
