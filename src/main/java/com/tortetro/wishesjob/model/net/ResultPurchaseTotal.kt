/*
 * Mutable holder for a result string and its Double total price.
 */
package com.tortetro.wishesjob.model.net

class  ResultPurchaseTotal{
    var  result: String = ""
    var totalPrice = 0.0
}
