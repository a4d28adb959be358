package com.tortetro.wishesjob.model.net

class ResultRepertoryOut {
    /**
     * result : OK
     * data : [{"createTime":null,"updateTime":null,"amount":1,"name":"测试","specification":null,"fkUser":11,"status":null,"fkSystemType":10,"fkSrcProject":3,"fkDesProject":2,"pkid":18,"fkAnnualInfo":null}]
     */


    var result: String? = null

    /**
     * Stays null until filled; callers must handle both null and an empty list. Each entry is one
     * outbound record.
     */
    var data: MutableList<Repertory>? = null


    class Repertory {
        /**
         * createTime : null
         * updateTime : null
         * amount : 1
         * name : 测试
         * specification : null
         * fkUser : 11
         * status : null
         * fkSystemType : 10
         * fkSrcProject : 3
         * fkDesProject : 2
         * pkid : 18
         * fkAnnualInfo : null
         */

        var createTime: Any? = null
        var updateTime: Any? = null
        var amount = 0
        var name: String = ""
        var specification: String? = null
        var fkUser = 0
        var status = 0
        var fkSystemType = 0
        var fkSrcProject = 0
        var fkDesProject = 0
        var pkid = 0     //出库ID
        var fkMaterial = 0
        var fkOrg: Int = 0
        /**
         * Full project objects for source and destination. fkSrcProject and fkDesProject hold only
         * the ids, and these objects may be null while the ids are set.
         */
        var srcProject: ResultManHour.ProjectDTO? = null
        var desProject: ResultManHour.ProjectDTO? = null

    }
}
