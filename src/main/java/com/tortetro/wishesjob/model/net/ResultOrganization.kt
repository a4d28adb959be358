/*
 * Plain mutable data holder for an organization record with no behaviour of its own. It nests a
 * TopLeader class that describes one person, reached through the nullable topLeader field.
 * Non-null fields start at 0 or an empty string, and nullable ones start as null, so readers must
 * null-check them. Several fields are typed Any? or List<*>, so their shape is not checked at
 * compile time.
 */
package com.tortetro.wishesjob.model.net

class ResultOrganization {
    /**用户主键*/
    var fkuserid: Int = 0
    /**
     * These are two separate industry strings, and no code here keeps them in step.
     */
    var fkIndustry: String = ""
    var mIndustryString: String = ""
    var addway: String? = null
    var attribute: String? = null
    var description: String? = null
    var pkid: Int = 0
    /**组织名称*/
    var name: String = ""
    /**所属父组织*/
    var parentid: Int? = null
    var active: Boolean? = null
    var timestamp: Any? = null
    /**
     * This is a star-projected list, so elements read back as Any? and must be cast before use.
     */
    var children: List<*>? = null
    var orgPayDetail: Any? = null

    /**
     * Null means no leader record is attached.
     */
    var topLeader: TopLeader? = null

    class TopLeader {
        var pkid: Int? = null
        var idcard: String? = null
        var idcardnumber: String? = null
        var fkgpsdevice: Int? = null
        var fkgpslog: Int? = null
        var fkkpirole: Int? = null
        var fkorganization: Int? = null
        var fksite: Int? = null
        var fksystemtype: Int? = null
        var phonenumber: String? = null
        var enablelogin: Int? = null
        var fkuseroperator: Int? = null
        var fkidcard: Int? = null
        var name: String? = null
        var fksite_afternoon: Int? = null
        var fksite_forenoon: Int? = null
        var fksite_extra: Int? = null
        /**离职时间*/
        var leavedate: String? = null
        /**入职时间*/
        var inductiondate: String? = null
        var settlementstatus: Int? = null
        var site: Any? = null
        var organization: Any? = null
        var selectedOrgId: Int? = null
        var operatorId: Int? = null
        var roleList: List<*>? = null
        var status: Int? = null
        var uuid: String? = null
        var password: String? = null
        /**最后登录ip*/
        var login_ip: String? = null
        var session_id: String? = null
        var email: String? = null
        var code: String? = null
        var fksiteextrapoint: Int? = null
        var waterdiscount: Int? = null
        var stoptime: Int? = null
        var pinyin: String? = null
        var level: Int? = null
        var isadmin: Int? = null
        var createdate: Any? = null
        var updatetime: Any? = null
        var devicedate: String? = null
        var firediscount: Int? = null
        var defaultSite: Any? = null
        var systemType: Any? = null
        var gpsDevice: Any? = null
        var isconfirmed: Int? = null
        /**纬度*/
        var latitude: String? = null
        /**经度*/
        var longitude: String? = null
        /**
         * Like roleList, this list is unchecked. The latitude and longitude above are strings, so
         * callers parse them before any numeric use.
         */
        var nearbySiteId: List<*>? = null
        var codedatetime: Any? = null
        var cost: Int? = null
        var inNearbyPoint: Boolean? = null
    }
}
