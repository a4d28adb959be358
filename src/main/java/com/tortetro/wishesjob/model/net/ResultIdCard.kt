/*
 * Wraps a single nullable ID-card number string, null until set.
 */
package com.tortetro.wishesjob.model.net

class ResultIdCard {
    var idcard: String? = null //身份证
}
