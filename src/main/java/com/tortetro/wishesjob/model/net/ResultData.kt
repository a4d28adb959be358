package com.tortetro.wishesjob.model.net

/**
 * A server answer whose payload lies in data. code "0" means success; result is compared both with
 * true and with "success", so it keeps whatever the JSON holds.
 */
class ResultData<T> {
    var code: String? = null
    var message: String? = null
    var result: Any? = null
    var data: T? = null
}
