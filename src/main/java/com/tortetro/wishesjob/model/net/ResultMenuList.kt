/*
 * Holds one menu entry of a tree, since each entry may carry child entries of the same type, along
 * with key, ordering and visibility strings and integer flags for privilege, data scope and money
 * views. toString prints most fields but leaves out childMenuList, mCount and
 * workloadchangeswitch, so the printed form never walks into the children.
 */
package com.tortetro.wishesjob.model.net

/**
 *
 * @Description: 首页列表实体类.
 */
class ResultMenuList {
    var childMenuList: List<ResultMenuList>? = null
    var isendpoint: String? = null
    var key: String? = null
    var parentid: String? = null
    var sequence: Int? = null
    var showstatus: String? = null
    var name = ""
    var pkid = 0
    var mCount: Int = 0
    var privilegeVal = 0 //权限值
    var isAllData = 0 //全公司数据
    var isAllSiteData = 0 //全工地数据

    var moneyviewswitch = 0//金钱-总开关
    var persionalmoneyviewswitch = 0//金钱-个人中心
    var projectmoneyviewswitch = 0//金钱-项目管理
    var settlemoneyviewswitch = 0//金钱-结算管理
    var workloadchangeswitch = 0//是否允许修改工作量

    override fun toString(): String {
        return "ResultMenuList(isendpoint=$isendpoint, key=$key, " +
                "name='$name', parentid=$parentid, pkid=$pkid, privilegeVal=$privilegeVal," +
                " sequence=$sequence, showstatus=$showstatus, isAllData=$isAllData, " +
                "isAllSiteData=$isAllSiteData, moneyviewswitch=$moneyviewswitch, " +
                "persionalmoneyviewswitch=$persionalmoneyviewswitch, " +
                "projectmoneyviewswitch=$projectmoneyviewswitch, settlemoneyviewswitch=$settlemoneyviewswitch)"
    }
}
