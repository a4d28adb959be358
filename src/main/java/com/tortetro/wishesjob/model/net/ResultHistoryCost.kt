/*
 * Carries date strings and unit-price strings as two nullable lists.
 */
package com.tortetro.wishesjob.model.net

class ResultHistoryCost {
    var dateList : List<String>? = null
    var unitPrice : List<String>? = null
}
