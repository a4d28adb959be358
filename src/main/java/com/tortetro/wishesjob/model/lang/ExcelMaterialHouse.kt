package com.tortetro.wishesjob.model.lang

/**
 * Every field is text defaulting to empty, so it is never null.
 */
class ExcelMaterialHouse {
    var serial=""//序号
    var name=""//名称
    var specification=""//规格型号
    var amount=""//数量
}
