package com.tortetro.wishesjob.model.net

class ResultMaterialProvider {
    var pkid = 0 // 供货商id	 int32
    var fkorganization = 0 // 供货组织id	 int32
    var name = "" // 供货商名字	 string
    var address = "" // 供货商地址	 string
    var description = "" // 供货商描述	 string
    /**
     * The quote is kept as text, not as a number.
     */
    var price = "" // 供货商报价	 string
    /**
     * New instances start with status 1, not 0.
     */
    var status = 1 // 状态	 int32
    var phonenumber = "" // 电话	 string
    var materialCount = 0 // 该供应商物料数量	 int
}
