/*
 * Holds the fields for recording a purchase arrival, and converts carrier names to and from the
 * numeric code strings kept in logistictype. The two companion functions are inverse lookups over
 * the same ten carriers.
 */
package com.tortetro.wishesjob.model.lang

class BuyPurchase {
    var fkpurchasedetail = ""
    /**
     * The default "0" is in neither table, so logistict2Text("0") returns "其它".
     */
    var logistictype = "0"//物流类型
    var logisticnumber = ""//物流单号
    var thisarrivalnumber = ""//到货数量
    var arrivaldate = ""//到货时间
    var mInstoragenumber = 0//入库数量

    companion object {
        /**
         * Any unrecognised name, including an empty string, maps to "100".
         */
        fun logistict2Type(text: String): String {

            val sType = when (text) {
                "圆通快递" -> "2"
                "申通快递" -> "4"
                "中通快递" -> "7"
                "韵达快递" -> "5"
                "天天快递" -> "9"
                "顺丰快递" -> "1"
                "汇通快递" -> "6"
                "京东快递" -> "3"
                "中国邮政" -> "8"
                "宅急送" -> "10"
                else -> "100"
            }
            return sType

        }

        /**
         * Any code outside "1" to "10", including "100", yields "其它", so an unknown name does not
         * survive a round trip.
         */
        fun logistict2Text(type: String): String {
            val sType = when (type) {
                "1" -> "顺丰快递"
                "2" -> "圆通快递"
                "3" -> "京东快递"
                "4" -> "申通快递"
                "5" -> "韵达快递"
                "6" -> "汇通快递"
                "7" -> "中通快递"
                "8" -> "中国邮政"
                "9" -> "天天快递"
                "10" -> "宅急送"
                else -> "其它"
            }
            return sType

        }
    }
}
