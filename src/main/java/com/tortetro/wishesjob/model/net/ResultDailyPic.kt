/*
 * Holds a result string and three file strings, all empty by default.
 */
package com.tortetro.wishesjob.model.net

class ResultDailyPic {

    var result: String = ""
    var file1: String = ""
    var file2: String = ""
    var file3: String = ""
}
