/*
 * Defines the data holders for man-hour records and the projects, sites, users, roles, GPS devices
 * and yearly per-day totals they refer to, all nested inside ResultManHour. Most classes are plain
 * mutable fields with defaults: non-null numbers start at zero, and nested objects start as null.
 * Actual logic appears in only a few places. ProjectDTO and SiteDTO pick a display name according
 * to AppUtil.isZangLanguage(), ProjectDTO parses its first system type from a comma list, and
 * SiteDTO and UserDTO implement Comparable so lists of them can be sorted.
 */
package com.tortetro.wishesjob.model.net

import android.text.TextUtils
import com.tortetro.wishesjob.util.AppUtil
import java.util.Locale
import java.util.regex.Pattern

/**
 * ResultManHour has no members of its own and only serves as the namespace for the nested classes
 * below.
 */
class ResultManHour {

    /**
     * One man-hour row. Many fields repeat with the suffixes _forenoon, _afternoon and _extra, so
     * a change to one slot usually needs the matching change in the other two.
     */
    class ManHourRowsDTO {
        var pkid = 0
        var firediscount = 0
        var cost = 0f
        var statisticsJobConent: StatisticsJobConentDTO? = null
        var workload = 0f
        var handler: HandlerDTO? = null
        var aistatus_afternoon = 0
        var aistatus_forenoon = 0
        var fksite_afternoon = 0
        var fksite_extra = 0
        var systemType: SystemTypeDTO? = null
        var fksite_forenoon = 0
        var sumWorkload = 0f
        var fkorganization = 0
        var usercost = 0f
        var sumCost = 0f
        var fksystemtype = 0
        var user: UserDTO? = null
        /**
         * The site fields are typed Any?, so they accept any value, and nothing in this document
         * reads them back.
         */
        var site: Any? = null
        var date: String? = null
        var aistatus_extra = 0
        var fksite = 0
        var budgetproject_afternoon: ProjectDTO? = null
        var fkgpsdevice = 0
        var examinereason = ""
        var fkproject_forenoon = 0
        var fkuser = 0
        var project_extra: ProjectDTO? = null
        var fkproject_extra = 0
        var site_afternoon: Any? = null
        var site_extra: Any? = null
        var budgetproject_extra: ProjectDTO? = null
        var site_forenoon: Any? = null
        var project_forenoon: ProjectDTO? = null
        var project_afternoon: ProjectDTO? = null
        var fkproject_afternoon = 0
        var budgetproject_forenoon: ProjectDTO? = null
        var extraTime: ExtraTimeDTO? = null
        var isrevised = 0
        var extraCount = 0f
        var stepcnt_forenoon = 0
        var stepcnt_extra = 0
        var stepStatus_forenoon = 0
        /**
         * waterdiscount is a nullable Int while discount and firediscount default to 0, so only
         * waterdiscount can tell "absent" apart from zero.
         */
        var waterdiscount: Int? = null
        var discount = 0
        var statisticsSteps: List<StatisticsSteps>? = null
        var stepStatus_extra = 0
        var mTotalDay = 0f
        var stepStatus_afternoon = 0
        var stepcnt_afternoon = 0
    }

    class StatisticsSteps {
        var applyType = 0

        /**
         * 申请日期
         */
        var applyDate = ""
        var kpiType = 0
        var fkProject = 0
        var fkStatistic = 0
        var fkSite = 0
        /**
         * Outside StatisticsSteps, dateCount can be read but not assigned, and nothing inside the
         * class assigns it, so it keeps 0.0 unless set from within the class.
         */
        var dateCount = 0.0
            private set
        var updateTime = ""
        var examinereason = ""
        var projectname: String = ""
        var sitename: String = ""
    }

    class ProjectDTO {
        /**
         * name and nameZang are private and are reached only through projectName, which chooses
         * between them by the current language.
         */
        private var name: String = ""
        private var nameZang: String = ""
        var createTime: Any? = null
        var discountworkload: Int? = null
        var deiscountDay: Int? = null
        var systemtype: Any? = null
        /**
         * Holds a comma-separated list of system types, defaulting to "1"; firstSystemType reads
         * only its first entry.
         */
        var systemTypes: String = "1"
        var bonusflag = 0
        var projectCost = 0f
        var usercost = 0f
        var fksite = 0
        var fkparentproject = 0
        var fkproject = 0
        var pkid = 0
        var fkuser: Int? = null
        var projectBonus = 0f
        var fkmaterialbudget: Int? = null
        var isWork = false
        var parentproject: Any? = null
        var parentorg: Any? = null
        var organization: Any? = null
        var fkorganization = 0
        var state = 0
        var stage = 0
        var user: Any? = null
        var workLoad = 0f
        var fkmaterialorg = 0
        var isUseProject = true
        var fkparentorg: Int? = null

        /**
         * Although deprecated in favour of systemTypes, fksystemtype is still read as the fallback
         * by firstSystemType, so removing it would change that getter.
         */
        @Deprecated("使用systemTypes")
        var fksystemtype = 1

        var fkprojectstage = 0
        var leader = ""
        var site: SiteDTO? = null
        var manPower = 0f
        var amount = 0f
        var year: String = ""
        var unit: String = ""

        var handler: HandlerDTO? = null

        var mSiteName = ""
        var mType = 0
        var fkpojectName = ""
        var fkprojectNameZang = ""
        var mProjectName = ""
        var mProjectPkid = 0
        var mProjectSystemTypes = "1"

        /**
         * 项目内容pkid
         */
        var mProjectContentPkid = 0

        /**
         * 项目内容名称
         */
        var mProjectContentName = ""

        /**
         * 项目内容角色
         */
        var mProjectContentRoleType = 1

        /**
         * 工程评价
         */
        var mProjectAssess = 0

        /**
         * [site] pkid
         */
        var mSitePkid = 0

        /**
         * 取[systemTypes]中的第一个系统类型，解析失败时使用[fksystemtype]
         */
        val firstSystemType: Int get() {
            // Example: "3,5" splits to ["3","5"] and returns 3. For an empty string, split still
            // returns [""], so index 0 never fails; instead toInt throws and the result is
            // fksystemtype (1 by default). An entry with spaces, such as " 3", also falls back.
            return try {
                systemTypes.split(",")[0].toInt()

            } catch (e: Exception) {
                fksystemtype
            }

        }

        /**
         * The getter returns nameZang in Zang language when it is non-empty and otherwise name.
         * The setter writes only the current language's field, so setting "A" under Zang leaves
         * name unchanged, and outside Zang the getter still returns the old name.
         */
        var projectName: String
            get() = if (AppUtil.isZangLanguage()) {
                if (nameZang.isNotEmpty()) nameZang else name
            } else name
            set(text) {
                if (AppUtil.isZangLanguage()) {
                    nameZang = text
                } else name = text
            }

    }

    /**
     * Job content for one day, again split by forenoon, afternoon and extra fields; the roletype
     * fields are floats while the job ids are ints.
     */
    class StatisticsJobConentDTO {

        var pkid = 0
        var job_appraise_forenoon = 0
        var timestamp: String? = null
        var fkstatisticsdata_user = 0
        var job_apperaise_extra = 0
        var fk_user = 0
        var fkjob_afternoon = 0
        var job_desc_afternoon = ""
        var fkjob_forenoon = 0
        var job_appraise_afternoon = 0
        var job_desc_extra = ""
        var fkjob_extra = 0
        var roletype_afternoon = 0f
        var fkorg = 0
        var roletype_forenoon = 0f
        var roletype_extra = 0f
        var date: String? = null
        var job_desc_forenoon = ""

    }

    /**
     * A circular area: a center point plus a radius, each nullable.
     */
    class InformationDTO {
        var center: CenterDTO? = null
        var radius: Double? = null
    }

    /**
     * Sorting uses only mCount, in descending order. Sites with counts 5, 2 and 9 sort as 9, 5, 2.
     * Equal counts compare as 0, so a stable sort keeps their input order.
     */
    class SiteDTO : Comparable<SiteDTO> {
        var address: String? = null
        var project: List<ProjectDTO>? = null
        var area: String? = null
        var systemType: Any? = null
        var leader: String? = null
        var resetcountdown: Int? = null
        var manpower: String? = null
        var stage: Int? = null
        var invalidpoints: Int? = null
        var lastadjustDate: String? = null
        var mode: String? = null
        var userNumber: Int? = null
        var fkuser: Int? = null
        var cost: String? = null
        var lastadjustmembers: Int? = null
        var fkproject: Int? = null
        private var description = ""
        private var descriptionZang = ""
        var description_pinyin: String? = null
        var workload: Float? = null
        var information: String? = null
        var fksystemtype: Int? = null
        var fkbudget: Int? = null
        var pkid = 0
        var validpoints: Int? = null
        var islocal: Int? = null
        /**
         * The element type of extraPoints is unknown here, so callers must cast each item
         * themselves.
         */
        var extraPoints: List<*>? = null
        var siteSystems: List<SiteSystemsDTO>? = null
        var fkorganization: Int? = null
        var year: String? = null
        var isExpand = true
        /**
         * [mCount]字段，用于排序
         */
        var mCount = 0

        /**
         * Follows the same language rule as ProjectDTO.projectName, applied to description and
         * descriptionZang.
         */
        var siteName: String
            get() = if (AppUtil.isZangLanguage()) {
                if (descriptionZang.isNotEmpty()) descriptionZang else description
            } else description
            set(text) {
                if (AppUtil.isZangLanguage()) {
                    descriptionZang = text
                } else description = text

            }

        /**
         * 按[mCount]降序排列
         */
        override fun compareTo(o: SiteDTO): Int {
            // Comparing explicitly instead of returning o.mCount - mCount avoids Int overflow when
            // the counts are far apart.
            return when {
                mCount > o.mCount -> -1
                mCount < o.mCount -> 1
                else -> 0
            }
        }

    }

    /**
     * Coordinates are stored as nullable Doubles, unlike UserDTO and GpsDeviceDTO, which keep
     * latitude and longitude as Strings.
     */
    class CenterDTO {
        var lng: Double? = null
        var lat: Double? = null
    }

    /**
     * Links a site to a system type, with its own workload, manpower and stage, all nullable.
     */
    class SiteSystemsDTO {
        var description: String? = null
        var fksite: Int? = null
        var fksystemtype: Int? = null
        var handler: HandlerDTO? = null
        var leader: String? = null
        var manpower: Float? = null
        var pkid: Int? = null
        var site: SiteDTO2? = null
        var stage: Int? = null
        var systemType: SystemTypeDTO? = null
        var workload: Float? = null

        /**
         * A flat copy of the site fields whose project, siteSystems and systemType are untyped, so
         * the typed nesting stops at this level.
         */
        class SiteDTO2 {
            var address: String? = null
            var area: String? = null
            var cost: String? = null
            var description: String? = null
            var description_pinyin: String? = null
            var extraPoints: List<*>? = null
            var fkbudget: Int? = null
            var fkorganization: Int? = null
            var fkproject: Int? = null
            var fksystemtype: Int? = null
            var fkuser: Int? = null
            var information: String? = null
            var invalidpoints: Int? = null
            var islocal: Int? = null
            var lastadjustDate: String? = null
            var lastadjustmembers: Int? = null
            var leader: String? = null
            var manpower: String? = null
            var mode: String? = null
            var pkid = 0
            var project: Any? = null
            var resetcountdown: Int? = null
            var siteSystems: List<*>? = null
            var stage: Int? = null
            var systemType: Any? = null
            var userNumber: Int? = null
            var validpoints: Int? = null
            var workload: Float? = null
            var year: String? = null
        }
    }

    class ExtraTimeDTO {
        var usercost = 0f
        var afternoon_date_count = 0f
        var afternoontimeend = ""
        var afternoontimestart = ""
        var forenoon_date_count = 0f
        var fkUser = 0
        var forenoontimestart = ""
        var cost = 0f
        var pkid = 0
        var fk_statisticsdata_user = 0
        var date = ""
        var createTime = ""
        var extratimestart = ""

        /**
         * 共计加班天数
         */
        var extra_date_count = 0f
        var extratimeend = ""
        var forenoontimeend = ""
    }

    /**
     * Holds thirty-one per-day floats, no01 to no31, plus sum. Nothing here computes sum from the
     * daily values, so it holds only what is assigned to it.
     */
    class YearWorkRowsDTO {
        var no01 = 0f
        var no02 = 0f
        var no03 = 0f
        var no04 = 0f
        var no05 = 0f
        var month: String? = null
        var no06 = 0f
        var no07 = 0f
        var no08 = 0f
        var no09 = 0f
        var no10 = 0f
        var no11 = 0f
        var no12 = 0f
        var sum = 0f
        var no13 = 0f
        var no14 = 0f
        var no15 = 0f
        var year = ""
        var no16 = 0f
        var no17 = 0f
        var no18 = 0f
        var no19 = 0f
        var no20 = 0f
        var no21 = 0f
        var no22 = 0f
        var no23 = 0f
        var no24 = 0f
        var no25 = 0f
        var no26 = 0f
        var no27 = 0f
        var no28 = 0f
        var no29 = 0f
        var no30 = 0f
        var no31 = 0f
    }

    /**
     * The view and change switches are Ints that default to 0, while siteprojectrole defaults to
     * 1.
     */
    class RoleListDTO {
        var description: String? = null
        var fkpositioningkpilist: Int? = null
        var pkid = 0
        var handler: HandlerDTO? = null
        var bindusernum = 0
        var createtime: String? = null
        var workloadchangeswitch = 0
        var settlemoneyviewswitch = 0
        var menuList: List<ResultMenuList>? = null
        var moneyviewswitch = 0
        var name = ""
        var persionalmoneyviewswitch = 0
        var projectmoneyviewswitch = 0
        var siteprojectrole = 1

    }

    class SystemTypeDTO {
        /**
         * color is a string with a fixed default, while colorInt is a separate nullable field;
         * nothing here converts one into the other.
         */
        var color: String = "#fb3d3d" // 红色
        var name: String = ""
        var pkid = 0
        var colorInt: Int? = null
        var manpower: String? = null
    }


    /**
     * HandlerDTO has no members, so every handler field can hold only a bare instance or null.
     */
    class HandlerDTO

    /**
     * Users are sorted by the first letter of pinyin, with every user whose pinyin does not start
     * with a letter placed at the end.
     */
    class UserDTO : Comparable<UserDTO> {
        var defaultSite: Any? = null
        var code: String? = null
        var fkidcard: Int? = null
        var createdate: String? = null
        var systemtypes: String? = null
        var inNearbyPoint: Boolean? = null
        var enablelogin: Int? = null
        var inductiondate: String? = null
        var firediscount = 0
        var fkgpslog: Int? = null
        var stoptime: Int? = null
        var updatetime: Any? = null
        var fkorganization: Int? = null
        var latitude: String? = null
        var longitude: String? = null
        var password: String? = null
        var isconfirmed = 0
        var fksite: Int? = null
        var cost = 0f
        var fksite_extra: Int? = null
        var fksiteextrapoint: Int? = null
        var handler: HandlerDTO? = null
        var codedatetime: String? = null
        var isadmin: Int? = null
        var phonenumber = ""
        var email: String? = null
        var devicedate: String? = null
        var fksystemtype = 0
        var systemType: SystemTypeDTO? = null
        var roleList: List<RoleListDTO>? = null
        var name = ""
        var nameZang = ""
        var pinyin = ""
        var login_ip: String? = null
        var fksite_afternoon: Int? = null
        var fkgpsdevice = 0
        var gpsDevice: GpsDeviceDTO? = null
        var operatorId: Int? = null
        var fksite_forenoon: Int? = null
        var mNameIndex = 0
        var waterdiscount: Int? = null
        var jobcontentSort = 0
        var fkuseroperator = 0
        var fkkpirole: Int? = null
        var idcard: String? = null
        var idcardnumber = ""
        var session_id: String? = null
        var uuid: String? = null
        var site: Any? = null
        var organization: ResultOrganization? = null
        var nearbySiteId: List<Any>? = null
        var settlementstatus = 0
        var selectedOrgId: Int? = null
        var orgCount = 0
        var pkid = 0

        var level = 0
        var status = 0
        var leavedate: String? = null


        /**
         * Returns the uppercased first character of pinyin if it is an ASCII letter, and "#"
         * otherwise. For example, "zhang" gives "Z", "3li" gives "#", and an empty pinyin gives
         * "#" without calling substring.
         */
        private fun getSection(): String {
            return if (!TextUtils.isEmpty(pinyin)) {
                val str = pinyin.substring(0, 1)
                val pattern = Pattern.compile("[a-zA-Z]")//匹配英文字母
                val matcher = pattern.matcher(str)
                if (matcher.matches()) {
                    str.toUpperCase(Locale.getDefault())
                } else {
                    "#"
                }
            } else {
                "#"
            }
        }

        /**
         * 按pinyin首字区分
         *
         * @param o 如果为#，始终在尾部。否则将按升序排列
         * @return 大于0表示大于被比较的对象，小于0表示小于被比较对象，0表示两者相等
         */
        override fun compareTo(o: UserDTO): Int {
            // If both sections are "#", the else branch compares "#" with "#" and returns 0. Only
            // the first letter counts, so "li" and "liu" compare as equal. getSection is
            // recomputed on every call, so changing pinyin changes the order.
            return when {
                this.getSection() == "#" && o.getSection() != "#" -> {
                    1
                }
                this.getSection() != "#" && o.getSection() == "#" -> {
                    -1
                }
                else -> {//如不含"#"按照a-z排序
                    this.getSection().compareTo(o.getSection(), true)//忽略大小写
                }
            }
        }
    }

    /**
     * GPS device and position record; latitude, longitude, time and devicedate are all kept as
     * nullable Strings, and power and status default to 0.
     */
    class GpsDeviceDTO {

        var pkid = 0
        var positionType: String? = null
        var fkgpsdevice = 0
        var gpslogId: Int? = null
        var status = 0
        var timestamp: String? = null
        var userID: String? = null
        var ismatch: Int? = null
        var deviceID: String? = null
        var phonenumber: String? = null

        /**
         * 设备账号密码
         */
        var accountpassword: String? = null
        var kpitype: Int? = null
        var deviceStatus: String? = null
        var session: String? = null
        var analyzetype: Int? = null
        var imeino: String? = null
        var stoptime: Int? = null
        var updatetime: Any? = null
        var fkgpsplatform = 0
        var fkorganization: Int? = null
        var power = 0
        var devicedate: String? = null
        var loginimei: String? = null
        var time: String? = null
        var latitude: String? = null
        var belong: Int? = null
        var gpsname: String? = null
        var username: String? = null
        var imeipassword: String? = null
        var gpsPlatform: Any? = null
        var longitude: String? = null
        var operation: Int? = null
        var noSignal: Boolean? = null
    }
}
