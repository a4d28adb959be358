/*
 * Holds one device record: name, specification, units, amount, price, owner user and organization
 * ids, a remark, and untyped date fields.
 */
package com.tortetro.wishesjob.model.net

class ResultDevice {
    var pkId: Int = 0
    var deviceName = ""
    var specification = ""
    var units = ""
    var amount = 0
    var fkOrganization = 0
    var fkUserId = 0
    var fkUserName = ""
    var remark = ""
    var bindDate: Any? = null
    var createDate: Any? = null
    var updateDate: Any? = null
    /**
     * Unlike the other numeric fields, this one stays null until set.
     */
    var isDel: Int? = null
    var price = 0.0F
}
