package com.tortetro.wishesjob.model.net

import java.io.Serializable

// 发起领用
class ResultMaterialDetail : Serializable {
    var totalPrice = 0f  //	 已领用价格	 num
    var usedPrice = 0f //		使用滞留费用	 num
    var partitionstr = "" //: "string", 分区
    var mGroupPosition: Int = 0
    var mCildPosition: Int = 0
    var mIsExpand = true

    var materialBudgetDetailList: MutableList<MaterialDetail>? = null

    /**
     * Must stay Serializable, because the outer class is Serializable and keeps a list of these
     * items.
     */
    class MaterialDetail : Serializable {
        var pkid = 0 //物料id
        var mIsDelete = false
        var name = "" //: "string",物料能名称
        var distributor = "" // 供货商 string
        var deliveryQuantity = 0f // 已领用数量"
        var quantity = 0f // 申请领用的数量
        var usedQuantity = 0f //		已使用数量
        var price = 0f //: 0, 原始单价 num
        var units = "" //: "string", 单位
        var specification = "" //: "string", 型号
        var datetime = "" //: "string", 申请时间
        var description = "" //: "string",描述
        var priority = 0 //		优先级	 integer
        var usedprice = 0f
        var mReturnAmount = 0f
        /**
         * Stored as an Int flag rather than a Boolean, so callers compare it with numbers.
         */
        var isconfirmed = 0
        var fkmaterialbudget = 0
        var partitionstr = "" //: "string", 分区
        var mEditFlag = false //:  编辑状态
    }
}
