/*
 * Describes a return-detail response: a result string and a list of ReturnDetail rows, plus
 * ReturnDetailAdd, which holds the fields of a new return. Both nested row types implement
 * Serializable but the outer class does not, so only the rows can go through Java serialization.
 * The outer class also keeps its own partitionstr beside the list.
 */
package com.tortetro.wishesjob.model.net

import java.io.Serializable

class ResultReturnDetail {
    var result: String? = null
    var data: MutableList<ReturnDetail>? = null

    /**
     * 添加返库
     */
    class ReturnDetailAdd : Serializable {
        var amount = 0f
        var name: String = ""
        var partitionstr: String = ""
        var specification: String = ""
        var units: String = ""
    }

    class ReturnDetail : Serializable {
        /**
         * createTime : null
         * updateTime : null
         * amount : 1
         * fkMaterialReturn : 0
         * name : 测试
         * specification :
         * units :
         * partitionstr :
         */

        var createTime: ResultLastApp.CreateTimeDTO? = null
        var updateTime: Any? = null
        /**
         * amount is a Float here, unlike the Int amount in ResultRepertoryOut.Repertory, so
         * fractional quantities are kept.
         */
        var amount = 0f
        var fkMaterialReturn = 0
        var name: String = ""
        var specification: String = ""
        var units: String = ""
        var partitionstr: String = ""
        var material: ResultAddMaterial? = null
        var pkid: Int = 0
    }

    /**
     * 是否展开，针对于二级数据源
     */
    var mIsExpand = true
    var partitionstr: String = ""
}
