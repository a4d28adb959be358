/*
 * Groups purchase lines under the label partitionstr. mIsExpand defaults to true, and materialList
 * holds the lines and may be null.
 */
package com.tortetro.wishesjob.model.net

import java.io.Serializable

class ResultPurchase {
    var partitionstr = ""
    var mIsExpand = true
    var materialList: MutableList<Purchase>? = null

    /**
     * Purchase implements Serializable, so it can be written with Java serialization, for example
     * into an Android Bundle. The nested CreateTimeDTO and Distributor objects must also be
     * serializable when non-null, or writing fails with NotSerializableException.
     */
    class Purchase : Serializable {

        var pkid: Int = 0
        var fkpurchase: Int = 0
        var fkmaterial: Int = 0
        var fkdistributor: Int = 0
        var fkorg: Int = 0
        var name: String = ""
        var specification: String = ""
        var units: String = ""
        var quantity: Int = 0
        var price: Float = 0f
        var latestPrice: Float = 0f
        var purchaseStatus: Int = 0
        var arrivalnumber: Int = 0
        var arrivaldate: ResultLastApp.CreateTimeDTO? = null
        var arrivallog: String =""
        var logistictype: Int = 0
        var logisticnumber: String = ""
        /**
         * 采购单的入库数量
         */
        var instoragenumber: Int = 0
        var addtime: ResultLastApp.CreateTimeDTO? = null
        var arrived: Int = 0
        var distributor: ResultShoppingCart.Distributor? = null

        var fkmaterialrequisition: Int = 0
        var fkProject: Int = 0
        var projectName: String =""
        var fkSite: Int = 0
        var siteName: String = ""
        var fkRequisitionDetail: Int = 0

        // 物料需求明细状态
        var status = 0
    }
}
