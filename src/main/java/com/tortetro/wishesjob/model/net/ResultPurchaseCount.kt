/*
 * Mutable holder that pairs date and month labels with a Double total.
 */
package com.tortetro.wishesjob.model.net

class ResultPurchaseCount{
    var date: String = ""
    var totalPrice = 0.0
    var month: String = ""
}
