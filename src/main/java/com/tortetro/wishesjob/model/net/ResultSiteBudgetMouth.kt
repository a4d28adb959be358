/*
 * Pairs a month string with its total price, kept as text.
 */
package com.tortetro.wishesjob.model.net

class ResultSiteBudgetMouth {
    var month: String = ""
    var totalPrice: String = ""
}
