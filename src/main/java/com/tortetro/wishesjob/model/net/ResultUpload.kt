/*
 * Generic holder for an upload result: status strings, an error count, and nullable errorList and
 * dataList of type T. The three nested row classes share string fields, including errorMsg;
 * UpStorages has no partitionstr.
 */
package com.tortetro.wishesjob.model.net

class ResultUpload<T> {
    var result: String? = null
    var message: String? = null


    /**
     * errorCount is set on its own and is not taken from errorList's size.
     */
    var errorCount: Int = 0

    var errorList: List<T>? = null

    var dataList: List<T>? = null


    var statusCode: String? = null

    var token: String? = null

    var code: String? = null

    class UpBudget {
        var name: String = ""
        var specification: String = ""
        var units: String = ""
        var amount: String = ""
        var partitionstr: String = ""
        var errorMsg: String = ""
        var description: String = ""

    }


    class UpStorages {
        var name: String = ""
        var specification: String = ""
        var units: String = ""
        var amount: String = ""

        var errorMsg: String = ""
        var description: String = ""

    }

    class UpMaterial {
        var name: String = ""
        var specification: String = ""
        var units: String = ""
        var amount: String = ""
        var partitionstr: String = ""
        var errorMsg: String = ""
        var description: String = ""

    }

}
