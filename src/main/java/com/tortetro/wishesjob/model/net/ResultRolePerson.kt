/*
 * Holds a list of people with a result string, one Person per entry, shaped like the sample in the
 * class comment. Text fields default to empty strings and numeric fields to 0, so absent values
 * read as those defaults rather than null.
 */
package com.tortetro.wishesjob.model.net

class ResultRolePerson {
    /**
     * result : OK
     * data : [{"code":"0","fkidcard":1,"phonenumber":"","login_ip":"","name":"测试项目经理","idcard":"","enablelogin":1,"email":"","createdate":"2020-03-11 00:00:00","session_id":"","password":"","operatorId":1,"roleList":null,"pinyin":"","codedatetime":null,"selectedOrgId":1,"isadmin":0}]
     */
    var result: String? = null
    var data: MutableList<Person>? = null

    class Person {
        /**
         * code : 0
         * fkidcard : 1
         * phonenumber :
         * login_ip :
         * name : 测试项目经理
         * idcard :
         * enablelogin : 1
         * email :
         * createdate : 2020-03-11 00:00:00
         * session_id :
         * password :
         * operatorId : 1
         * roleList : null
         * pinyin :
         * codedatetime : null
         * selectedOrgId : 1
         * isadmin : 0
         */
        var code: String = ""
        var fkidcard = 0
        var phonenumber: String = ""
        var login_ip: String = ""
        var name: String = ""
        var idcard: String = ""
        var enablelogin = 0
        var email: String = ""
        var createdate: String = ""
        var session_id: String = ""
        var password: String = ""
        var operatorId = 0
        /**
         * roleList is typed Any? because the sample only ever shows it as null, so any structure
         * read from it needs a cast before use.
         */
        var roleList: Any? = null
        var pinyin: String = ""
        /**
         * codedatetime reuses ResultLastApp.CreateTimeDTO, the same type as
         * ReturnDetail.createTime, and stays null when absent, as in the sample.
         */
        var codedatetime: ResultLastApp.CreateTimeDTO? = null
        var selectedOrgId = 0
        var isadmin = 0
    }
}
