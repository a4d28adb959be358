/*
 * An event message carrying an integer type code, taken from the EventType constants, and an
 * arbitrary payload.
 */
package com.tortetro.wishesjob.model.lang

data class MessageEvent(val type:Int, val value:Any) {
    /**
     * The codes start at 2 and are all distinct. E_MATERIAL_PROVIDER and E_MATERIAL_PROVIDER_ITEM
     * have the same comment but different values, so receivers must match the exact code.
     */
    companion object EventType {
        const val E_PROJECT_UPDATE_PAYLOG = 2 //现场项目切换
        const val E_MATERIAL_ADD = 3 //材料列表新增
        const val E_MATERIAL_LIST_REFRESH = 4 //材料列表刷新
        const val E_MATERIAL_PROVIDER = 5 //材料供应商选择
        const val E_FILE_PICKER = 6 //文件解析
        const val E_MAN_HOUR = 7 //工时提交
        const val E_MATERIAL_PENDING_OK = 8 //材料待审批处理完毕
        const val E_SALARY_PAY_OK = 9//工人工资支付完毕
        const val E_SETTLEMENT_DO = 10//手工结算完毕
        const val E_DOC_RECEIVE = 11//普法文档接收成功
        const val E_SITE_MANAGE_UPDATE = 12//项目管理启动详情更新
        const val E_SALARY_PAY_OK_FINISH = 13//一键支付完毕
        const val E_MATERIAL_DELETE_OK = 14//材料待删除处理完毕
        const val E_REPERTORY_DELETE_OK = 15//材料仓库退货处理完
        const val E_ORG_CHANGE = 16//组织架构更新
        const val E_ORG_APPROVE = 17//组织架构审批管理刷新
        const val E_MATERIAL_PROVIDER_ITEM = 18 //材料供应商选择
    }
    /**
     * msg is declared outside the constructor, so equals, hashCode, toString and copy all ignore
     * it.
     */
    var msg:String?=null
}
