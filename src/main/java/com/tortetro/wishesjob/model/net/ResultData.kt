package com.tortetro.wishesjob.model.net

/**
 * A server answer whose payload lies in data. code "0" means success; result is compared both with
 * true and with "success", so it keeps whatever the JSON holds.
 */
class ResultData<out T> {
    var code: String? = null
    var message: String? = null
    var result: Any? = null
    var data: @UnsafeVariance T? = null
    /** Set by the app, not the server: a row label and a total that a list shows beside data. */
    var mText1: String? = null
    var mText2: String? = null
}
