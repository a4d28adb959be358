/*
 * Keeps process-wide app state in a singleton: the logged-in user, a base URL, lookup lists taken
 * from network results, and flags derived from them. Assigning roleList or menuList runs a setter
 * that recomputes workloadchangeswitch or manhourApprovel, so those flags change only when a new
 * list is assigned. The annual helpers read annualList's first entry, isCacheEmpty reports whether
 * key lists still need loading, and clearCache drops them. Three read-only maps turn menu ids into
 * an activity, an icon or a background drawable.
 */
package com.tortetro.wishesjob.constant

import android.app.Activity
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.AnnualSettlementActivity
import com.tortetro.wishesjob.activity.DayUsedActivity
import com.tortetro.wishesjob.activity.DeviceManageActivity
import com.tortetro.wishesjob.activity.DocumentBackActivity
import com.tortetro.wishesjob.activity.DocumentBuyActivity
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.DocumentSendActivity
import com.tortetro.wishesjob.activity.GpsManageActivity
import com.tortetro.wishesjob.activity.JobContentActivity
import com.tortetro.wishesjob.activity.JobTimeActivity
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.NoticeActivity
import com.tortetro.wishesjob.activity.PersonManageActivity
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.RepertoryManageActivity
import com.tortetro.wishesjob.activity.RepertoryOutActivity
import com.tortetro.wishesjob.activity.RoleManageActivity
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.activity.SelfSettlementActivity
import com.tortetro.wishesjob.activity.SiteDistributionActivity
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultPerson
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.room.User
import com.tortetro.wishesjob.util.DateTimeUtil

object Const {
    val privacyUrl = "http://www.app-site.example/privacy.jsp"
    var partitionListTemp: MutableSet<String> = mutableSetOf()
    var loginUser: User? = null
    var newBaseUrl = ""
    /**
     * Copied from the matching role when roleList is assigned. It keeps its previous value when
     * the list is null or no role matches, and clearCache does not reset it.
     */
    var workloadchangeswitch: Int = 0
        set(value) {
            field = value
        }
    var roleList: List<ResultManHour.RoleListDTO>? = null
        set(value) {
            field = value
            // The role id comes from the user stored in AppRoom, not from loginUser, so that user
            // must be saved before roleList is set; with no stored user the id is 0. Example:
            // role_pkid 5 with roles 3 and 5 takes role 5's switch, and if two roles share pkid 5
            // the later one wins.
            val id = AppRoom.getLoginUser()?.role_pkid ?: 0
            value?.forEach {
                if (it.pkid == id) {
                    workloadchangeswitch = it.workloadchangeswitch
                }
            }
        }
    var systemTypeList: List<ResultManHour.SystemTypeDTO>? = null
    var siteList: List<ResultManHour.SiteDTO>? = null
    var annualList: List<ResultAnnual>? = null
    var projectContentList: List<ResultContentList>? = null
    var userList: List<ResultPerson>? = null
    var materialList: List<ResultMaterials>? = null
    /**
     * Only the menuList setter changes this, and only to true. No shown code sets it back to
     * false, and clearCache leaves it as is.
     */
    var manhourApprovel = false;
    var showUrl = false;
    var menuList: List<ResultMenuList>? = null
        set(value) {
            field = value
            value?.let {
                for (item in it) {
                    // The flag is raised when the item with pkid 18 has a child whose pkid is 0
                    // and whose parentid is the string "341". The same child under another item
                    // leaves it unchanged.
                    if (item.pkid == 18) {
                        if (item.childMenuList != null) {
                            for (menu in item.childMenuList!!) {
                                if (menu.pkid == 0 && menu.parentid == "341") {
                                    manhourApprovel = true
                                }
                            }
                        }
                    }
                }
            }
        }

    fun getAnnualYear(): String {
        // A null list or null year falls back to the current year. An empty list makes get(0)
        // throw IndexOutOfBoundsException, which the catch turns into the same fallback.
        return try {
            annualList?.get(0)?.year ?: DateTimeUtil.getCurrentDateYear()
        } catch (e: Exception) {
            return DateTimeUtil.getCurrentDateYear();
        }
    }

    fun getAnnualYearID(): String {
        // This is the same lookup for the first entry's pkid, giving "0" for a null list, a null
        // pkid or an empty list.
        return try {
            annualList?.get(0)?.pkid?.toString() ?: "0";
        } catch (e: Exception) {
            "0";
        }
    }

    fun clearCache() {
        // Assigning null to menuList and roleList still runs their setters, which then only store
        // null. workloadchangeswitch, manhourApprovel, showUrl, newBaseUrl and partitionListTemp
        // keep their values.
        projectContentList = null
        menuList = null
        systemTypeList = null
        annualList = null
        siteList = null
        userList = null
        roleList = null
        materialList = null
        loginUser = null

    }

    fun isCacheEmpty(): Boolean {
        // Only these four lists are checked, and one null or empty list makes the cache count as
        // empty. siteList, userList, roleList and materialList are ignored.
        if (menuList.isNullOrEmpty()) {
            return true
        }
        if (systemTypeList.isNullOrEmpty()) {
            return true
        }
        if (projectContentList.isNullOrEmpty()) {
            return true
        }
        if (annualList.isNullOrEmpty()) {
            return true
        }
        return false;
    }

    /**
     * key = 菜单id
     * */
    val mMenuActivityMap: Map<Int, Class<out Activity>> = LinkedHashMap<Int, Class<out Activity>>().apply {
        put(19, ManHourActivity::class.java)
        put(341, ManHourActivity::class.java)
        put(54, JobTimeActivity::class.java)

        put(342, SiteDistributionActivity::class.java)
        put(61, JobContentActivity::class.java)
        put(60, SiteManageActivity::class.java)

        put(3, ProjectListActivity::class.java)
        put(4, MaterialBudgetActivity::class.java)
        put(5, DocumentReceiveActivity::class.java)//单据管理
        put(6, DocumentSendActivity::class.java)//单据管理
        put(16, DocumentBuyActivity::class.java)//单据管理
        put(30, DocumentBackActivity::class.java)//单据管理

        put(11, PersonManageActivity::class.java)//人员管理
        put(12, RoleManageActivity::class.java)//权限管理
        put(14, RepertoryManageActivity::class.java)//入库管理
        put(343, RepertoryOutActivity::class.java)//出库管理
        put(15, MaterialManageActivity::class.java)//物料管理
        put(51, DeviceManageActivity::class.java)//设备管理
        put(13, GpsManageActivity::class.java)//设置GPS信息

        put(26, DayUsedActivity::class.java)
        put(344, DayUsedActivity::class.java)
        put(24, SelfSalaryActivity::class.java)
        put(27, SelfSettlementActivity::class.java)
        put(29, AnnualSettlementActivity::class.java)
        put(356, NoticeActivity::class.java)
    }

    /**
     * key = 菜单id
     * */
    val mMenuIconMap: Map<Int, Int> = LinkedHashMap<Int, Int>().apply {
        put(3, R.drawable.ic_menu_org_projectlist)
        put(4, R.drawable.ic_menu_org_money)
        put(5, R.drawable.ic_menu_org_recevi)
        put(6, R.drawable.ic_menu_org_doc_send)
        put(7, R.drawable.ic_menu_org_recevi)
        put(8, R.drawable.ic_menu_org_recevi)

        put(9, R.drawable.ic_menu_org_recevi)
        put(16, R.drawable.ic_menu_org_doc_buy)
        put(30, R.drawable.ic_menu_org_doc_reback)

        put(11, R.drawable.ic_menu_org_person)
        put(12, R.drawable.ic_menu_org_prival)
        put(13, R.drawable.ic_menu_org_gps)
        put(14, R.drawable.ic_menu_org_repertory)
        put(15, R.drawable.ic_menu_org_record)
        put(51, R.drawable.ic_menu_org_device)

        put(54, R.drawable.ic_menu_org_jobtime)
        put(343, R.drawable.ic_menu_org_repertory_out)
        put(19, R.drawable.ic_menu_org_manhour)
        put(20, R.drawable.ic_menu_org_recevi)
        put(21, R.drawable.ic_menu_org_recevi)
        put(22, R.drawable.ic_menu_org_recevi)

        put(60, R.drawable.ic_menu_org_site_manage)
        put(61, R.drawable.ic_menu_org_jobcontent)
        put(341, R.drawable.ic_menu_org_manhour)
        put(342, R.drawable.ic_menu_org_site)

        put(24, R.drawable.ic_menu_org_jiezhi)
        put(25, R.drawable.ic_menu_org_recevi)
        put(26, R.drawable.ic_menu_org_dayused)
        put(344, R.drawable.ic_menu_org_dayused)
        put(27, R.drawable.ic_menu_org_jiesuan)
        put(29, R.drawable.ic_menu_org_year)
    }

    /**
     * Keys 2, 10, 18 and 23 appear in neither map above. Key 18 is also the item id the menuList
     * setter scans.
     */
    val mMenuBgMap: Map<Int, Int> = LinkedHashMap<Int, Int>().apply {
        put(2, R.drawable.ic_menu_bg1)
        put(10, R.drawable.ic_menu_bg2)
        put(18, R.drawable.ic_menu_bg3)
        put(23, R.drawable.ic_menu_bg4)
    }

}
