/*
 * Pairs a date string with its total price, kept as text.
 */
package com.tortetro.wishesjob.model.net

class ResultSiteBudgetDay {

    var date: String = ""
    var totalPrice: String = ""
}
