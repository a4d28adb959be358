/*
 * Starts driving navigation to a destination given as latitude and longitude strings plus a
 * display name, choosing the first available handler in a fixed order.
 */
package com.tortetro.wishesjob.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object AMapUtil {
    const val PACKAGE_GAO_DE = "com.autonavi.minimap"
    const val PACKAGE_BAI_DU = "com.baidu.BaiduMap"

    /**
     * Tries the PACKAGE_GAO_DE app first, then PACKAGE_BAI_DU, and otherwise opens the
     * uri.amap.com web navigation link in whatever handles it. Only the destination is filled in,
     * leaving the starting point to the target app.
     */
    fun autoRouteTo(context: Context, dLat:String, dLon:String, endpoint:String) {
        if (AppUtil.isInstallApp(context, AMapUtil.PACKAGE_GAO_DE)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(PACKAGE_GAO_DE)
            val uri =
                Uri.parse("amapuri://route/plan/?sid=&slat=&slon=&sname=我的位置&did=&dlat=$dLat&dlon=$dLon" +
                        "&dname=${Uri.encode(endpoint)}&dev=0&t=0")
            intent.data = uri
            context.startActivity(intent)
        } else if (AppUtil.isInstallApp(context, AMapUtil.PACKAGE_BAI_DU)) {//如果安装了百度地图

            val intent = Intent("android.intent.action.VIEW")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(PACKAGE_BAI_DU)
            val uri =Uri.parse(
                    "baidumap://map/direction?region=" +
                            "&origin=" +
                            "&destination=name:"+Uri.encode(endpoint)+"|latlng:"+dLat+","+dLon+"&coord_type=wgs84" +
                            "&mode=driving" +
                            "&src=" + context.packageName
            )
            intent.data = uri
            context.startActivity(intent)
        }else{
            val intent = Intent("android.intent.action.VIEW", Uri.parse("https://uri.amap.com/navigation?from=&to=$dLat,$dLon,$endpoint"))
            context.startActivity(intent)
        }
    }
}
