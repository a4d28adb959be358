/*
 * Describes a GPS device and its latest position, power and timing, and orders devices by the
 * number after the first dash in gpsname.
 */
package com.tortetro.wishesjob.model.net

class ResultGpsDevice : Comparable<ResultGpsDevice> {
    var pkid = 0
    var name = ""
    var gpsname = ""
    var imeino = ""
    var trialflag = 0
    var validitytime = ""
    var status = 0
    var accountpassword = ""
    var username = ""
    var phonenumber = ""
    var fkgpsplatform = 0
    var latitude = ""
    var longitude = ""
    var devicedate = ""
    var stoptime = 0
    var updatetime = ""
    var power = ""
    var user_status = ""
    var loginimei = ""

    //按gpsname中"-"后的序号降序排列
    override fun compareTo(o: ResultGpsDevice): Int {
        // An index stays 0 when the name has no dash or its second part is not an integer.
        var oIndex = 0
        var thisIndex = 0
        try {
            oIndex = o.gpsname.split("-")[1].toInt()
        } catch (e: Exception) {

        }
        try {
            thisIndex = gpsname.split("-")[1].toInt()
        } catch (e: Exception) {

        }
        // A smaller index sorts first: "A-3" against "A-10" gives -1, so sorting gives ascending
        // order.
        return if (oIndex > thisIndex) -1 else if (oIndex < thisIndex) 1 else 0
    }
}
