package com.tortetro.wishesjob.model.net

//服务器返回的数据结构
//{
//  "code": "SUCCESS",
//  "statusCode": "200",
//  "msg": null,
//  "message": null,
//  "token": "<token>",
//  "result": {
//    "code": "000",
//    "name": "管理员",
//    "enablelogin": 1,
//    "operatorId": 0,
//    "selectedOrgId": 0,
//    "isadmin": 0,
//    "session_id": "1234",
//    "type": "000",
//    "codedatetime": 1619592611290
//  }
//}
//
class ResultBean <out T>{
    var statusCode: String? = null
    var code: String? = null
    var msg: String? = null
    var message: String? = null
    /**
     * Both resule and result hold the payload of type T. The sample response sets result and
     * leaves resule null.
     */
    var resule: @UnsafeVariance T? = null
    var result: @UnsafeVariance T? = null
    var token: String? = null
    /**
     * Starts at 0, but is nullable, so it can still be null.
     */
    var errorCount: Int? = 0    //错误条数
    var errorList: List<Any>? = null    //错误信息
    var dataList: List<Any>? = null
    var fkorganization = 0
    var pkId = 0
    var moneyviewswitch = 0 //显示金额开关
    var fkProjectStage = 0  //工作项目阶段
    var personnelWorkPkId = ""
}
