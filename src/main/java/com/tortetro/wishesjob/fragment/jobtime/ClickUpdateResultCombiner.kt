/*
 * Merges two update results into one: code "0" only when both results report "0", keeping the
 * first result's message.
 */
package com.tortetro.wishesjob.fragment.jobtime

import com.tortetro.wishesjob.model.net.ResultBean

import io.reactivex.functions.BiFunction

class ClickUpdateResultCombiner : BiFunction<ResultBean<String?>, ResultBean<String?>, ResultBean<String?>> {
    override fun apply(t1: ResultBean<String?>, t2: ResultBean<String?>): ResultBean<String?> {
        val result = ResultBean<String?>()
        if (null != t1.code && t1.code=="0" && null != t2.code && t2.code=="0") {
            result.code = "0"
            result.message = t1.message
        } else {
            // Any other case, including a null code on either side, yields "-1" without copying a
            // message.
            result.code = "-1"
        }
        return result
    }

}
