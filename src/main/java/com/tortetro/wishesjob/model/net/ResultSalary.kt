/*
 * Holds a single salary record with no result wrapper. The pay account is nested as PayAccountDTO,
 * and the user and handler fields reuse ResultManHour's DTOs. Amounts are Float and default to 0f,
 * so the sample's 5000.0 total and 1500.0 amount are held in binary floating point and may round
 * when summed. Dates stay as nullable strings.
 */
package com.tortetro.wishesjob.model.net

class ResultSalary {
    /**
     * minStatus : 0
     * fkpayaccount : 24
     * pkid : 94
     * payaccount : {"datetime":"2020-08-17 17:05:59","bank":"","bankaccount":"","pkid":24,"type":1,"account":"","otherpayinfo":"","fkuser":11,"name":""}
     * description :
     * paydate :
     * datetime :
     * handler : {"name":"","pkid":12}
     * status : 7
     * finishedFlag : 0
     * totalFinishAmount : 0.0
     * totalAmount : 5000.0
     * amount : 1500.0
     * loanCount : 600
     * fkuser : 11
     * paytype : 1
     * year : 2020
     * user : {"name":"","pkid":11}
     */
    var year: String? = null
    var minStatus: Int = 0
    var fkpayaccount: Int = 0
    var pkid: Int = 0
    var payaccount: PayAccountDTO? = null
    var description: String = ""
    var paydate: String? = null
    var datetime: String? = null
    var handler: ResultManHour.HandlerDTO? = null
    var status: Int = 0
    var finishedFlag: Int = 0
    var totalFinishAmount: Float = 0f
    var totalAmount: Float = 0f
    var amount: Float = 0f
    /**
     * precost has no entry in the sample above, so it stays 0f unless a value for it is supplied.
     */
    var precost: Float = 0f
    var loanCount: Int = 0
    var fkuser: Int = 0
    var paytype: Int = 0
    var user: ResultManHour.UserDTO? = null

    /**
     * Account block nested in payaccount; its pkid matches the outer fkpayaccount in the sample
     * (both 24), and its fkuser matches the outer fkuser (11).
     */
    class PayAccountDTO {
        /**
         * datetime : 2020-08-17 17:05:59
         * bank :
         * bankaccount :
         * pkid : 24
         * type : 1
         * account :
         * otherpayinfo :
         * fkuser : 11
         * name :
         */

        var datetime: String? = null
        var bank: String? = null
        var bankaccount: String? = null
        var pkid: Int = 0
        var type: Int = 0
        var account: String? = null
        /**
         * otherpayinfo is non-null with an empty default, while the other text fields here are
         * nullable.
         */
        var otherpayinfo: String = ""
        var fkuser: Int = 0
        var name: String? = null
    }
}
