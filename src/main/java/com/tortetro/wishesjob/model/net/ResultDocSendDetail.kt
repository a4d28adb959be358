/*
 * Holds a specification with its nullable list of delivery records; each record can carry the
 * requisition detail line it belongs to. mIsExpand starts true and is only a flag kept beside the
 * data.
 */
package com.tortetro.wishesjob.model.net

class ResultDocSendDetail {
    var specification = ""
    /**
     * Stays null until assigned, so readers must null-check it before iterating.
     */
    var materialDeliveryList: MutableList<DocSendDetail>? = null
    var mIsExpand = true

    class DocSendDetail {
        var amount = 0
        var fkuser = 0
        var price = 0f
        var user: Any? = null
        var fkmaterialbudgetdetail = 0
        /**
         * Both timestamps reuse the CreateTimeDTO type nested in ResultLastApp and stay null until
         * set.
         */
        var createtime: ResultLastApp.CreateTimeDTO? = null
        var fkmaterialrequisitiondetail = 0
        var confirmtime: ResultLastApp.CreateTimeDTO? = null
        var fkorganization = 0
        var name = ""
        var specification = ""
        var fkdelivery = 0
        /**
         * Unlike the other ids here, which default to 0, this one defaults to null.
         */
        var pkid: Int? = null
        var status = 0
        var requisitionDetail: RequisitionDetailDTO? = null
    }

    /**
     * Every field is nullable and starts null, so an unset value stays null rather than taking a
     * zero or empty default.
     */
    class RequisitionDetailDTO {
        var pkid: Int? = null
        var name: String? = null
        var units: String? = null
        var specification: String? = null
        var quantity: Int? = null
        var datetime: Any? = null
        var status: Int? = null
        var fkUserOperatorId: Int? = null
        var operatorName: String? = null
        var purchaseDetail: Any? = null
        var description: String? = null
        var material: Any? = null
        /**
         * Price is a String here, while DocSendDetail keeps its price as a Float.
         */
        var price: String? = null
        var distributor: String? = null
        var budgetQuantity: Int? = null
        var availableQuantity: Int? = null
        var fkMaterial: Int? = null
        var addType: Int? = null
        var fkpurchasedetail: Int? = null
        var fkmaterialrequisition: Int? = null
        var deliveryDetailList: List<*>? = null
        var deliverydate: Any? = null
        var deliveryquantity: Int? = null
        var partitionstr: String? = null
        var phoneNumber: String? = null
    }
}
