package com.tortetro.wishesjob.model.net

import java.io.Serializable

/**
 * Only the nested MaterialRequisition is Serializable. This wrapper is not.
 */
class ResultMaterialRequisition {
    var partitionstr = "" //: "string", 分区
    var materialRequisitionList: MutableList<MaterialRequisition>? = null //: []
    var mIsExpand = true
    var mCildPosition: Int = 0
    var mGroupPosition: Int = 0

    class PurchaseDetail {
        var pkid = 0
        var fkpurchase = 0 // _Link
        var name = ""
        /**
         * Typed Any?, so readers must cast it before treating it as a name.
         */
        var distributor: Any? = null
        var fkorg = 0 // _Link
        var specification = ""
        var units = ""
        /**
         * Price is an Int here, while quantity and instoragenumber are Floats.
         */
        var price = 0
        var quantity = 0f
        var arrivalnumber = 0
        var logistictype = 0 // 1
        var purchaseStatus = 0 // 1
        var arrivallog = ""
        var logisticnumber = ""
        var addtime = "" //	 YYYY-MM-DD HH:MM:SS
        var arrived = 0 // 0
        var fkmaterialrequisition = 0 // _Link
        var instoragenumber = 0f
        var arrivaldate = "" // YYYY-MM-DD HH:MM:SS
        var fkdistributor = 0 // 0
    }

    /*"addType": 1, 添加类型
        "availableQuantity": 0, 仓库可领用数量，可领用数量
        "storageAvailableAmount":仓库可领用数量
   "budgetQuantity": 0, 该项目的该类物料申请领用总量
        "datetime": "YYYY-MM-DD HH:MM:SS", 时间
        "deliveryDetailList": [], 已领用列表
        "deliverydate": "YYYY-MM-DD HH:MM:SS", 领用时间
        "deliveryquantity": 0, 已发货数量
        "description": "string", 备注	 string
        "distributor": "string", 供货商
        "fkMaterial": 0, 物料id
        "fkUserOperatorId": 0, 申请人id
        "fkmaterialrequisition": 0, 申请单id
        "fkpurchasedetail": 0, 采购单id
        "material": 物料对象,
            "name": "string", 名称
            "operatorName": "string", 申请人名字
        "partitionstr": "string", 分区/组
        "phoneNumber": "string", 联系电话
        "pkid": 0, 主键id	 integer
        "price": "string", 领用申请时报价(后台需要的值)	 string
        "purchaseDetail":采购单信息,
            "quantity": 0, 物料数量
        "refuseQuantity": 0, 拒绝数量
        "specification": "string", 规格	 string
        "status": 0, 状态，0：待确认，1：已确认 2：拒绝 3：待审批，4，已审批，5：更改，6：申请，7：待采购，8：采购中，9：已采购，10：修改 integer
        "units": "string"	 单位*/
    class MaterialRequisition : Serializable {
        var mEditFlag = false //:  编辑状态

        var fkUserOperatorId = 0 //	申请人id
        var distributor: String? = null // 供货商
        var fkMaterial = 0 //	物料id
        var quantity = 0f //	物料数量
        var description = "" //	备注
        var specification = "" // 规格
        var fkmaterialrequisition = 0 //	申请单id
        var fkpurchasedetail = 0 //	采购单id
        var datetime: String? = null //	时间
        var pkid = 0
        /**
         * Codes 0 to 10 follow the status list in the comment above, with 0 meaning waiting for
         * confirmation.
         */
        var status = 0
        var availableQuantity: Float = 0f
        var budgetQuantity = 0f
        var name = "" // 名称
        var partitionstr = "" // 分区
        var operatorName: String? = null // 申请人名字
        var phoneNumber: String? = null // 联系电话
        /**
         * Kept as a string because the backend expects the price in text form.
         */
        var price: String? = null // 领用申请 时报价
        var refuseQuantity = 0f // 拒绝数量
        /**
         * Only 1 or 0. The value chooses which source interface the details came from.
         */
        var addType = 0 // 值为 1 或 0 ， “1”获取添加物料详情接口数据，“0”获取试运行接口数据
        var material: ResultAddMaterial? = null // 物料信息
        var units = "" // 单位
        var deliveryquantity = 0f // 已发货数量
        /**
         * Elements are untyped, so each entry needs a cast before use.
         */
        var deliveryDetailList: List<Any>? = null // []
        var deliverydate: String? = null // 领用时间
        var purchaseDetail: PurchaseDetail? = null // 采购单信息
        /**
         * Total stock. storageAvailableAmount below holds only the amount that can still be
         * issued.
         */
        var storageAmount //	库存信息
                = 0f
        var storageAvailableAmount = 0f //	仓库可领用数量



        /**
         * The output leaves out mEditFlag, refuseQuantity, storageAmount and
         * storageAvailableAmount. PurchaseDetail has no toString override, so it prints as a class
         * name and hash.
         */
        override fun toString(): String {
            return "MaterialRequisition(addType=$addType, availableQuantity=$availableQuantity, budgetQuantity=$budgetQuantity, datetime=$datetime, deliveryDetailList=$deliveryDetailList, deliverydate=$deliverydate, deliveryquantity=$deliveryquantity, description=$description, distributor=$distributor, fkMaterial=$fkMaterial, fkUserOperatorId=$fkUserOperatorId, fkmaterialrequisition=$fkmaterialrequisition, fkpurchasedetail=$fkpurchasedetail, material=$material, name='$name', operatorName=$operatorName, partitionstr='$partitionstr', phoneNumber=$phoneNumber, pkid=$pkid, price=$price, purchaseDetail=$purchaseDetail, quantity=$quantity, specification='$specification', status=$status, units='$units')"
        }


    }
}
