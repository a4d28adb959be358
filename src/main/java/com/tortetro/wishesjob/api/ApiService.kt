/*
 * Turns each call's arguments into a request and returns the matching Api call's result unchanged,
 * except where cast narrows its type or getMaterialBudgetDetail maps it. Three builders shape the
 * bodies: parts builds text-only part maps, multipart builds form bodies that can carry files, and
 * json builds the GPS order bodies. A few calls hand plain arguments straight to Api. Every Api
 * instance comes from the api getter, which builds Retrofit again when Const.newBaseUrl changes
 * but always reuses the one OkHttpClient. That client's interceptors read AppRoom's token and
 * Const.newBaseUrl afresh on every request.
 */
package com.tortetro.wishesjob.api

import com.google.gson.Gson
import com.tortetro.wishesjob.api.interceptor.ConnectivityInterceptor
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.RequestGpsOrder
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultGpsOrder
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPurchaseCount
import com.tortetro.wishesjob.model.net.ResultPurchaseHistory
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.room.AppRoom
import io.reactivex.Observable
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The app's one way to the server. Each method calls the Api method that serves it and sends its
 * arguments as the fields named in its pairs (multipart parts, or JSON for the gps host), null
 * values left out. The login token that AppRoom keeps goes with every request as the header
 * "token".
 */
object ApiService {

    /**
     * Used whenever Const.newBaseUrl is empty. It ends in "/", which Retrofit needs in a base URL
     * that relative paths are resolved against.
     */
    private const val DEFAULT_BASE_URL = "http://www.service-host.example/"
    /**
     * The content type of every text part from parts, and of the raw text body of
     * getBudgetProjectBySite.
     */
    private val TEXT = MediaType.parse("text/plain; charset=utf-8")
    /**
     * The content type of every file part from multipart, whatever the file holds; the part's
     * filename is the File's own name.
     */
    private val FILE = MediaType.parse("application/octet-stream")
    /**
     * The content type of the bodies that json builds for the GPS calls.
     */
    private val JSON = MediaType.parse("application/json; charset=utf-8")
    /**
     * One Gson instance for all json bodies; Gson instances can be shared between threads.
     */
    private val gson = Gson()

    /**
     * A single client serves every Api instance that the api getter builds, so the interceptors
     * and the pooled connections outlive a change of base URL. OkHttp runs application
     * interceptors in the order they were added: ConnectivityInterceptor first, then the token
     * header, then the host rewrite.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(ConnectivityInterceptor())
        .addInterceptor { chain ->
            val token = AppRoom.getLoginToken()
            // The token is read on each request, not when the client is built, so a token AppRoom
            // gets later is sent from the next request on. With a null or empty token the request
            // goes out without the header.
            val request = chain.request()
            chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("token", token).build())
        }
        // With Const.newBaseUrl set, the calls to the gps host (absolute URLs in Api) go to that server too.
        .addInterceptor { chain ->
            val base = HttpUrl.parse(Const.newBaseUrl)
            // Const.newBaseUrl is read on each request. Only the scheme, host and port are
            // swapped, so the path and query stay as they were. A value that doesn't parse as a
            // URL leaves the request untouched.
            val request = chain.request()
            chain.proceed(if (base == null) request else request.newBuilder().url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()).build())
        }
        .build()

    /**
     * Starts empty, and url is never empty, so the first read of api always builds service before
     * the lateinit service is read.
     */
    private var builtFor = ""
    private lateinit var service: Api

    /** Built again when Const.newBaseUrl (set on BackDoorActivity) differs from the URL it was built with. */
    private val api: Api
        /**
         * Synchronized, so two threads can't build at once or see builtFor and service from
         * different builds.
         */
        @Synchronized get() {
            // Const.newBaseUrl wins once it is set. Clearing it back to empty returns to
            // DEFAULT_BASE_URL, which also counts as a change and triggers a new build.
            val url = Const.newBaseUrl.ifEmpty { DEFAULT_BASE_URL }
            // A plain string comparison: any textual change, even a different trailing slash,
            // causes a new build, while an unchanged URL reuses the last Api.
            if (url != builtFor) {
                // Retrofit throws IllegalArgumentException for a base URL it can't parse or whose
                // path doesn't end in "/". builtFor is then left as it was, so the next read tries
                // again.
                service = Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Api::class.java)
                // Set only after create succeeds, so builtFor always names the URL that service
                // was built for.
                builtFor = url
            }
            return service
        }

    /**
     * The text parts of a @PartMap request, less the null values. A multipart body needs a part,
     * so when every value is null the fields go as empty text.
     */
    private fun parts(vararg fields: Pair<String, Any?>): Map<String, RequestBody> =
        fields.filter { it.second != null }.ifEmpty { fields.map { it.first to "" } }
            .associate { (name, value) -> name to RequestBody.create(TEXT, value.toString()) }

    /** A multipart/form-data body for a @Body request: files go as file parts, other values as text. */
    private fun multipart(vararg fields: Pair<String, Any?>): RequestBody {
        // FORM gives the body the multipart/form-data type; the builder's default type is
        // multipart/mixed.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Parts are added in argument order, so the body lists them in the order the call names
        // them.
        for ((name, value) in fields) {
            when (value) {
                // A null value adds no part. For example, updateUser with no new photos sends its
                // other ten fields and no file1 or file2.
                null -> {}
                is File -> builder.addFormDataPart(name, value.name, RequestBody.create(FILE, value))
                else -> builder.addFormDataPart(name, value.toString())
            }
        }
        // OkHttp's build refuses a body with no parts. Each caller here passes at least one
        // non-null value, so a body always has at least one part.
        return builder.build()
    }

    /** A JSON object body. */
    private fun json(vararg fields: Pair<String, Any?>): RequestBody =
        RequestBody.create(JSON, gson.toJson(fields.filter { it.second != null }.toMap()))

    /**
     * An unchecked cast: generic types are erased, so nothing is checked when it runs, and it only
     * sets the element type the caller's code works with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Observable<*>.cast() = this as Observable<T>

    // ------------------------login-------------------------------------

    fun getLoginCode(phone: String) = api.getLoginCode(phone)

    /**
     * The fourth argument is always "android", so callers give only the phone, password and login
     * type.
     */
    fun login(phone: String, password: String, loginType: String) = api.login(phone, password, loginType, "android")

    /** file1 and file2: the front and back photos of the ID card. */
    fun signup(name: String, password: String, pinyin: String, orgName: String, phonenumber: String, file1: File?, file2: File?,
               code: String, address: String, addressPinyin: String, fkIndustry: String, idcardnumber: String) =
        api.signup(multipart("name" to name, "password" to password, "pinyin" to pinyin, "orgName" to orgName, "phonenumber" to phonenumber,
            "file1" to file1, "file2" to file2, "code" to code, "address" to address, "addressPinyin" to addressPinyin,
            "fkIndustry" to fkIndustry, "idcardnumber" to idcardnumber))

    /**
     * Both arguments go to Api as they are, not through parts; their encoding is set by Api's own
     * parameter annotations.
     */
    fun checkCode(phone: String, code: String) = api.checkCode(phone, code)

    fun checkLogin() = api.checkLogin()

    fun updatePassword(newPassword: String) = api.updatePassword(newPassword)

    /**
     * A single non-null field, so this body never falls back to the all-empty form of parts.
     */
    fun changeOrg(fkorganization: String) = api.changeOrg(parts("fkorganization" to fkorganization))

    fun getOrgListByPhonenum(phone: String) = api.getOrgListByPhonenum(phone)

    fun logoff() = api.logoff()

    // ------------------------organization, project-------------------------------------

    fun getMenuList() = api.getMenuList()

    /**
     * When key is null, the only field is null, so parts sends key as empty text:
     * getProjectsByUser(null) posts key="" rather than an empty body.
     */
    fun getProjectsByUser(key: String?) = api.getProjectsByUser(parts("key" to key))

    /**
     * storageCallList is a String, so any list it carries is serialized by the caller and sent
     * here as one text part.
     */
    fun materialProjectStorageCall(fkmaterial: String, fkmaterialprojectstorage: String, storageCallList: String) =
        api.materialProjectStorageCall(parts("fkmaterial" to fkmaterial, "fkmaterialprojectstorage" to fkmaterialprojectstorage,
            "storageCallList" to storageCallList))

    /**
     * All eight fields are non-null Strings, and each goes as its own text part, numbers included,
     * without any check here.
     */
    fun addProject(fksite: String, name: String, systemTypes: String, manPower: String, workLoad: String, projectBonus: String,
                   usercost: String, state: String) =
        api.addProject(parts("fksite" to fksite, "name" to name, "systemTypes" to systemTypes, "manPower" to manPower,
            "workLoad" to workLoad, "projectBonus" to projectBonus, "usercost" to usercost, "state" to state))

    /** key and key2: the two halves of a "a/b" search text (site or project name, project number). */
    fun getProjectList(key: String?, key2: String?, approve: String?, status: String, rows: String, page: String) =
        api.getProjectList(parts("key" to key, "key2" to key2, "approve" to approve, "status" to status, "rows" to rows, "page" to page))

    fun getChildProject(fkproject: String) = api.getChildProject(parts("fkproject" to fkproject))

    /**
     * The request has no fields; cast only retypes the result as a mutable list of SystemTypeDTO.
     */
    fun getSystemType() = api.getSystemType().cast<MutableList<ResultManHour.SystemTypeDTO>>()

    /**
     * payType, unitprice and amount go as the caller's text, with no number check here.
     */
    fun addChildProject(fkproject: String, name: String, payType: String, unit: String, unitprice: String, amount: String) =
        api.addChildProject(parts("fkproject" to fkproject, "name" to name, "payType" to payType, "unit" to unit,
            "unitprice" to unitprice, "amount" to amount))

    /** Updates a child project's name, unit, amount and price: updateThisTeamProject with type 2. */
    fun updateThisTeamProject2(pkid: String, name: String, unit: String, amount: String, unitprice: String) =
        api.updateThisTeamProject(parts("type" to 2, "pkid" to pkid, "name" to name, "unit" to unit, "amount" to amount,
            "unitprice" to unitprice))

    /**
     * Both fields are non-null; siteprojectrole is sent as a single text value.
     */
    fun bindsiteProject(fkrole: String, siteprojectrole: String) =
        api.bindsiteProject(parts("fkrole" to fkrole, "siteprojectrole" to siteprojectrole))

    /**
     * A null key or status is dropped: ("x", null, "20", "1") sends key, rows and page only.
     */
    fun getUsersByQueryForApp(key: String?, status: String?, rows: String, page: String) =
        api.getUsersByQueryForApp(parts("key" to key, "status" to status, "rows" to rows, "page" to page))

    fun workloadList(fksite: String, systemTypes: String, fkproject: String) =
        api.workloadList(parts("fksite" to fksite, "systemTypes" to systemTypes, "fkproject" to fkproject))

    /**
     * month goes as the caller gives it; no date format is applied here.
     */
    fun findDailyWorkLoad(fkproject: String, month: String) = api.findDailyWorkLoad(parts("fkproject" to fkproject, "month" to month))

    /**
     * appType is an Int and is turned into text by toString, so 1 becomes "1".
     */
    fun getLatestApp(appType: Int) = api.getLatestApp(parts("appType" to appType))

    /**
     * Six switch values, each sent under the field name shown here, persionalmoneyviewswitch
     * included.
     */
    fun bindMoneyView(fkrole: String, moneyviewswitch: String, persionalmoneyviewswitch: String, settlemoneyviewswitch: String,
                      projectmoneyviewswitch: String, workloadchangeswitch: String) =
        api.bindMoneyView(parts("fkrole" to fkrole, "moneyviewswitch" to moneyviewswitch, "persionalmoneyviewswitch" to persionalmoneyviewswitch,
            "settlemoneyviewswitch" to settlemoneyviewswitch, "projectmoneyviewswitch" to projectmoneyviewswitch,
            "workloadchangeswitch" to workloadchangeswitch))

    // ------------------------person-------------------------------------

    /** roles: the role pkids as "[12]"; file1 and file2: the front and back photos of the ID card. */
    fun addUser(phonenumber: String, name: String, pinyin: String, idcardnumber: String, systemtypes: String, systemtypenames: String,
                cost: String, roles: String, fkgpsdevice: String?, file1: File?, file2: File?) =
        api.addUser(multipart("phonenumber" to phonenumber, "name" to name, "pinyin" to pinyin, "idcardnumber" to idcardnumber,
            "systemtypes" to systemtypes, "systemtypenames" to systemtypenames, "cost" to cost, "roles" to roles,
            "fkgpsdevice" to fkgpsdevice, "file1" to file1, "file2" to file2))

    /**
     * Unlike updateUserPhoneById, this call goes as multipart, because file1 and file2 may carry
     * photos.
     */
    fun updateUser(pkid: String, name: String, phonenumber: String, systemtypes: String, systemtypenames: String, cost: String,
                   firediscount: String, waterdiscount: String, roles: String, idcardnumber: String, file1: File?, file2: File?) =
        api.updateUser(multipart("pkid" to pkid, "name" to name, "phonenumber" to phonenumber, "systemtypes" to systemtypes,
            "systemtypenames" to systemtypenames, "cost" to cost, "firediscount" to firediscount, "waterdiscount" to waterdiscount,
            "roles" to roles, "idcardnumber" to idcardnumber, "file1" to file1, "file2" to file2))

    /**
     * Same fields as getUsersByQueryForApp, sent to Api's getUsersByQuery instead.
     */
    fun getUsersByQuery(key: String?, status: String?, rows: String, page: String) =
        api.getUsersByQuery(parts("key" to key, "status" to status, "rows" to rows, "page" to page))

    fun getUsersToConfirm() = api.getUsersToConfirm()

    /**
     * Both fields are always sent; isconfirmed goes as the caller's text.
     */
    fun operateConfirm(pkid: String, isconfirmed: String) = api.operateConfirm(parts("pkid" to pkid, "isconfirmed" to isconfirmed))

    /**
     * Three plain arguments go straight to Api, not through parts.
     */
    fun deleteUser(pkid: String, name: String, phonenumber: String) = api.deleteUser(pkid, name, phonenumber)

    fun restPassWordByuserId(pkid: String) = api.restPassWordByuserId(parts("pkid" to pkid))

    /** The photo of one side of an ID card, read by the server. */
    fun uploadIdCard(file: File) = api.uploadIdCard(multipart("file" to file))

    /**
     * The parts are keyed by name, so the argument order, phonenumber before pkid, does not change
     * the body.
     */
    fun updateUserPhoneById(phonenumber: String, pkid: String) =
        api.updateUserPhoneById(parts("phonenumber" to phonenumber, "pkid" to pkid))

    fun getUserByRoleId(fkrole: String) = api.getUserByRoleId(parts("fkrole" to fkrole))

    fun getAllIndustry() = api.getAllIndustry()

    // ------------------------man-hour examination, job experience-------------------------------------

    fun examineWork(pkids: String, examinestate: String, fkuser: String) =
        api.examineWork(parts("pkids" to pkids, "examinestate" to examinestate, "fkuser" to fkuser))

    fun queryExamineWork(fkorganization: String, examinestate: String) =
        api.queryExamineWork(parts("fkorganization" to fkorganization, "examinestate" to examinestate))

    fun queryExamineInfo() = api.queryExamineInfo()

    /**
     * The first four fields may be null and are then left out. The three open switches are always
     * sent, so the body never falls back to empty text.
     */
    fun updateExamineInfo(examinedays: String?, examinestepnum: String?, examineusers: String?, examineroles: String?, daysopen: String,
                          stepnumopen: String, posrepeateopen: String) =
        api.updateExamineInfo(parts("examinedays" to examinedays, "examinestepnum" to examinestepnum, "examineusers" to examineusers,
            "examineroles" to examineroles, "daysopen" to daysopen, "stepnumopen" to stepnumopen, "posrepeateopen" to posrepeateopen))

    fun queryUserYearJob(fkuser: String) = api.queryUserYearJob(parts("fkuser" to fkuser))

    // ------------------------job contents-------------------------------------

    /** type: "1" a main content, "0" a sub content. */
    fun submitContents(pkid: String?, fksystemtype: String, contents: String, type: String, attrPhyscal: String, attrSkill: String,
                       attrWisdom: String, attrAll: String, status: String) =
        api.submitContents(parts("pkid" to pkid, "fksystemtype" to fksystemtype, "contents" to contents, "type" to type,
            "attrPhyscal" to attrPhyscal, "attrSkill" to attrSkill, "attrWisdom" to attrWisdom, "attrAll" to attrAll, "status" to status))

    fun delContents(pkid: String) = api.delContents(parts("pkid" to pkid))

    fun findContentByUserAndYear(fkuser: String, year: String) = api.findContentByUserAndYear(parts("fkuser" to fkuser, "year" to year))

    fun getJobScorePercent(fkuser: String, fkjobcontent: String, year: String) =
        api.getJobScorePercent(parts("fkuser" to fkuser, "fkjobcontent" to fkjobcontent, "year" to year))

    /**
     * Same three fields as getJobScorePercent, sent to a different Api method.
     */
    fun getUserScore(fkuser: String, fkjobcontent: String, year: String) =
        api.getUserScore(parts("fkuser" to fkuser, "fkjobcontent" to fkjobcontent, "year" to year))

    /**
     * When key is null, only status is sent.
     */
    fun searchJobContents(key: String?, status: String) = api.searchJobContents(parts("key" to key, "status" to status))

    // ------------------------profit, expense-----------------------------

    fun getProfitTotalList() = api.getProfitTotalList()

    fun doAnnualSettlement(fkannual: String, year: String) = api.doAnnualSettlement(parts("fkannual" to fkannual, "year" to year))

    fun getGroupList(key: String?, pkid: String?, status: String, rows: String, page: String) =
        api.getGroupList(parts("key" to key, "pkid" to pkid, "status" to status, "rows" to rows, "page" to page))

    fun getProjectBonusDetails(fkuser: String, year: String) = api.getProjectBonusDetails(parts("fkuser" to fkuser, "year" to year))

    fun getSettlementBill(pkid: String) = api.getSettlementBill(parts("pkid" to pkid))

    /**
     * Six required fields; startdate and enddate go in whatever format the caller uses.
     */
    fun getSettlementBillMonthData(fkuser: String, year: String, startdate: String, enddate: String, rows: String, page: String) =
        api.getSettlementBillMonthData(parts("fkuser" to fkuser, "year" to year, "startdate" to startdate, "enddate" to enddate,
            "rows" to rows, "page" to page))

    /** file1..file3: the pictures of the expense. */
    fun insertOrUpdateDailyExpenseRecord(pkid: String?, expensetype: String, expensedesc: String, expensecost: String, expensedate: String,
                                         applytype: String?, fksite: String?, fkproject: String?, file1: File?, file2: File?, file3: File?) =
        api.insertOrUpdateDailyExpenseRecord(multipart("pkid" to pkid, "expensetype" to expensetype, "expensedesc" to expensedesc,
            "expensecost" to expensecost, "expensedate" to expensedate, "applytype" to applytype, "fksite" to fksite,
            "fkproject" to fkproject, "file1" to file1, "file2" to file2, "file3" to file3))

    fun getLeadProjectInfo(name: String, date: String) = api.getLeadProjectInfo(parts("name" to name, "date" to date))

    fun getAllPayAccountByUser(fkuser: String) = api.getAllPayAccountByUser(parts("fkuser" to fkuser))

    fun getAllSettlementByUser(fkuser: String) = api.getAllSettlementByUser(parts("fkuser" to fkuser))

    fun findFiledetailsById(pkid: String) = api.findFiledetailsById(parts("pkid" to pkid))

    /** expensetypes go comma-separated. */
    fun findAllDailyExpenseRecord(key: String?, expensetype: String?, expensetypes: Array<String>?, applytype: String, startdate: String,
                                  enddate: String) =
        api.findAllDailyExpenseRecord(parts("key" to key, "expensetype" to expensetype, "expensetypes" to expensetypes?.joinToString(","),
            "applytype" to applytype, "startdate" to startdate, "enddate" to enddate))

    fun returnSettlement(fkannual: String, fkuser: String) = api.returnSettlement(parts("fkannual" to fkannual, "fkuser" to fkuser))

    fun deleteDailyExpenseRecord(pkid: String) = api.deleteDailyExpenseRecord(parts("pkid" to pkid))

    fun checkSettlement(fkuser: String) = api.checkSettlement(parts("fkuser" to fkuser))

    /**
     * Seven non-null fields. dailySalary, otherbonus and traffic go as text, and no sum is
     * computed here.
     */
    fun doSettlementPreview(fkuser: String, cost: String, name: String, inductiondate: String, dailySalary: String, otherbonus: String,
                            traffic: String) =
        api.doSettlementPreview(parts("fkuser" to fkuser, "cost" to cost, "name" to name, "inductiondate" to inductiondate,
            "dailySalary" to dailySalary, "otherbonus" to otherbonus, "traffic" to traffic))

    /**
     * Fifteen fields, all non-null, so every one is sent, including both fkuser and fkuserUuid and
     * both uuid and year.
     */
    fun doSettlement(fkuser: String, fkuserUuid: String, uuid: String, usercreatedate: String, dailySalary: String, userwordload: String,
                     projectbonus: String, otherbonus: String, traffic: String, startdate: String, enddate: String, checklinkage: String,
                     checklinkagewithoutcoefficient: String, year: String, totalwordload: String) =
        api.doSettlement(parts("fkuser" to fkuser, "fkuserUuid" to fkuserUuid, "uuid" to uuid, "usercreatedate" to usercreatedate,
            "dailySalary" to dailySalary, "userwordload" to userwordload, "projectbonus" to projectbonus, "otherbonus" to otherbonus,
            "traffic" to traffic, "startdate" to startdate, "enddate" to enddate, "checklinkage" to checklinkage,
            "checklinkagewithoutcoefficient" to checklinkagewithoutcoefficient, "year" to year, "totalwordload" to totalwordload))

    /**
     * Six non-null fields; amount goes as the caller's text.
     */
    fun addLoan(paytype: String, fkuser: String, description: String, amount: String, payeename: String, otherpayinfo: String) =
        api.addLoan(parts("paytype" to paytype, "fkuser" to fkuser, "description" to description, "amount" to amount,
            "payeename" to payeename, "otherpayinfo" to otherpayinfo))

    /**
     * Same fields as addLoan plus pkid, in a different argument order; the part names, not the
     * order, tie each value to its field.
     */
    fun updateLoan(fkuser: String, payeename: String, description: String, pkid: String, paytype: String, amount: String,
                   otherpayinfo: String) =
        api.updateLoan(parts("fkuser" to fkuser, "payeename" to payeename, "description" to description, "pkid" to pkid,
            "paytype" to paytype, "amount" to amount, "otherpayinfo" to otherpayinfo))

    /**
     * The request has no fields; cast retypes the result as a mutable list of ResultSalary.
     */
    fun getLoanCount() = api.getLoanCount().cast<MutableList<ResultSalary>>()

    /**
     * userName is sent under the field name "username", all in lower case.
     */
    fun approveLoan(pkid: String, userName: String, description: String, amount: String) =
        api.approveLoan(parts("pkid" to pkid, "username" to userName, "description" to description, "amount" to amount))

    /**
     * Same four fields as approveLoan, sent to Api's rejectLoan instead.
     */
    fun rejectLoan(pkid: String, userName: String, description: String, amount: String) =
        api.rejectLoan(parts("pkid" to pkid, "username" to userName, "description" to description, "amount" to amount))

    /**
     * payDate and payType are sent as "paydate" and "paytype", and userName as "username".
     */
    fun payLoan(pkid: String, payDate: String, payType: String, userName: String, description: String, amount: String) =
        api.payLoan(parts("pkid" to pkid, "paydate" to payDate, "paytype" to payType, "username" to userName,
            "description" to description, "amount" to amount))

    fun getUserLoanInfo() = api.getUserLoanInfo()

    fun getPayTypeByUser(fkuser: String) = api.getPayTypeByUser(parts("fkuser" to fkuser))

    // ------------------------process points, approval-----------------------------

    fun updatePointShareOrgDetail(fkprocesspoint: String, shareOrgDetail: String) =
        api.updatePointShareOrgDetail(parts("fkprocesspoint" to fkprocesspoint, "shareOrgDetail" to shareOrgDetail))

    fun getProcessDetail(pkid: String) = api.getProcessDetail(parts("pkid" to pkid))

    /**
     * details is sent as one text part; its content is built by the caller.
     */
    fun submitConfirm(fkmaterialbudget: String, checktype: String, details: String) =
        api.submitConfirm(parts("fkmaterialbudget" to fkmaterialbudget, "checktype" to checktype, "details" to details))

    fun updateProcessPoints(fkprocess: String, processPoints: String) =
        api.updateProcessPoints(parts("fkprocess" to fkprocess, "processPoints" to processPoints))

    fun checkProcessPoint(fkprocesspoint: String, approvalResult: String) =
        api.checkProcessPoint(parts("fkprocesspoint" to fkprocesspoint, "approvalResult" to approvalResult))

    fun getPositioningKpiByUserId(fkuser: String) = api.getPositioningKpiByUserId(parts("fkuser" to fkuser))

    /**
     * Saves one day's man-hours of three slots (forenoon, afternoon, extra): the ids the day had
     * (fksite_*, fkproject_*) beside the chosen ones (site1..3, project1..3, content1..3).
     */
    fun updatePersonnelWorkCost(pkid: String, cost: String, date: String, name: String, fkuser: String, personnel: String,
                                fksystemtype: String, fksite_forenoon: String, fksite_afternoon: String, fksite_extra: String,
                                site1: String, site2: String, site3: String,
                                fkproject_forenoon: String, fkproject_afternoon: String, fkproject_extra: String,
                                project1: String, project2: String, project3: String, content1: String, content2: String, content3: String,
                                job_desc_forenoon: String, job_desc_afternoon: String, job_desc_extra: String,
                                assess1: String, assess2: String, assess3: String, roletype1: String, roletype2: String, roletype3: String,
                                forenoontimestart: String?, forenoontimeend: String?, afternoontimestart: String?, afternoontimeend: String?,
                                extratimestart: String?, extratimeend: String?) =
        api.updatePersonnelWorkCost(parts("pkid" to pkid, "cost" to cost, "date" to date, "name" to name, "fkuser" to fkuser,
            "personnel" to personnel, "fksystemtype" to fksystemtype, "fksite_forenoon" to fksite_forenoon,
            "fksite_afternoon" to fksite_afternoon, "fksite_extra" to fksite_extra, "site1" to site1, "site2" to site2, "site3" to site3,
            "fkproject_forenoon" to fkproject_forenoon, "fkproject_afternoon" to fkproject_afternoon, "fkproject_extra" to fkproject_extra,
            "project1" to project1, "project2" to project2, "project3" to project3, "content1" to content1, "content2" to content2,
            "content3" to content3, "job_desc_forenoon" to job_desc_forenoon, "job_desc_afternoon" to job_desc_afternoon,
            "job_desc_extra" to job_desc_extra, "assess1" to assess1, "assess2" to assess2, "assess3" to assess3,
            "roletype1" to roletype1, "roletype2" to roletype2, "roletype3" to roletype3, "forenoontimestart" to forenoontimestart,
            "forenoontimeend" to forenoontimeend, "afternoontimestart" to afternoontimestart, "afternoontimeend" to afternoontimeend,
            "extratimestart" to extratimestart, "extratimeend" to extratimeend))

    // ------------------------purchase, delivery, storage-----------------------------

    fun getPurchaseOrder(status: String) = api.getPurchaseOrder(parts("status" to status))

    fun getPurchaseByMonth(fkproject: String) = api.getPurchaseByMonth(parts("fkproject" to fkproject))

    fun getPurchaseByDay(fkproject: String, month: String) = api.getPurchaseByDay(parts("fkproject" to fkproject, "month" to month))

    /**
     * year may be null and is then left out, so only fkorganization and fkdistributor are sent.
     * The result is retyped as ResultData of a ResultPurchaseCount list.
     */
    fun getPurchaseCountByMonth(fkorganization: String, fkdistributor: String, year: String?) =
        api.getPurchaseCountByMonth(parts("fkorganization" to fkorganization, "fkdistributor" to fkdistributor, "year" to year))
            .cast<ResultData<MutableList<ResultPurchaseCount>>>()

    fun getPurchaseCountByDay(fkorganization: String, fkdistributor: String, month: String) =
        api.getPurchaseCountByDay(parts("fkorganization" to fkorganization, "fkdistributor" to fkdistributor, "month" to month))

    fun getPurchaseDetail(fkpurchase: String) = api.getPurchaseDetail(parts("fkpurchase" to fkpurchase))

    /**
     * All three fields are sent; the result is retyped as ResultData of a ResultPurchaseHistory
     * list.
     */
    fun getPurchaseHistory(fkmaterial: String, startdate: String, enddate: String) =
        api.getPurchaseHistory(parts("fkmaterial" to fkmaterial, "startdate" to startdate, "enddate" to enddate))
            .cast<ResultData<MutableList<ResultPurchaseHistory>>>()

    fun getPurchaseDetailByPkid(pkid: String) = api.getPurchaseDetailByPkid(parts("pkid" to pkid))

    fun updatePurchaseDetailStorage(fkpurchasedetail: String, storageNumber: String) =
        api.updatePurchaseDetailStorage(parts("fkpurchasedetail" to fkpurchasedetail, "storageNumber" to storageNumber))

    /**
     * The whole purchaseDetailList goes as a single text value.
     */
    fun updatePurchaseDetail(purchaseDetailList: String) = api.updatePurchaseDetail(parts("purchaseDetailList" to purchaseDetailList))

    fun confirmPurchase(pkid: String, confirmed: String, fkdistributor: String) =
        api.confirmPurchase(parts("pkid" to pkid, "confirmed" to confirmed, "fkdistributor" to fkdistributor))

    /**
     * No arguments; the call is passed to Api's createNewPurchase as it is.
     */
    fun createNewPurchase() = api.createNewPurchase()

    fun getPurchaseTodoCount() = api.getPurchaseTodoCount()

    /**
     * sitename, projectname and status may be null and are then dropped; rows and page are always
     * present, so the body is never empty.
     */
    fun getAllDelivery(sitename: String?, projectname: String?, rows: String, page: String, status: String?) =
        api.getAllDelivery(parts("sitename" to sitename, "projectname" to projectname, "rows" to rows, "page" to page, "status" to status))

    fun getPurchaseAllStoraged() = api.getPurchaseAllStoraged()

    fun getPurchaseToStorage() = api.getPurchaseToStorage()

    fun getDeliveryDetailListByBudget(fkmaterialbudgetdetail: String) =
        api.getDeliveryDetailListByBudget(parts("fkmaterialbudgetdetail" to fkmaterialbudgetdetail))

    /**
     * A single non-null field, so the body always carries fkmaterialrequisition.
     */
    fun getDeliveryTodoCount(fkmaterialrequisition: String) = api.getDeliveryTodoCount(parts("fkmaterialrequisition" to fkmaterialrequisition))

    /**
     * With key and status both null, only rows and page are sent.
     */
    fun getAllMaterialRequisitionByOrg(key: String?, status: String?, rows: String, page: String) =
        api.getAllMaterialRequisitionByOrg(parts("key" to key, "status" to status, "rows" to rows, "page" to page))

    fun searchStorageLog(status: String) = api.searchStorageLog(parts("status" to status))

    fun searchReturnDetail(fkmaterialreturn: String) = api.searchReturnDetail(parts("fkmaterialreturn" to fkmaterialreturn))

    fun updatePurchaseDetailStatus(fkpurchasedetail: String) = api.updatePurchaseDetailStatus(parts("fkpurchasedetail" to fkpurchasedetail))

    fun getMaterialProjectStorage(fkmaterial: String, rows: String, page: String) =
        api.getMaterialProjectStorage(parts("fkmaterial" to fkmaterial, "rows" to rows, "page" to page))

    /**
     * key, key2 and type may be null; rows and page are always present.
     */
    fun searchStorageOperateLog(key: String?, key2: String?, type: String?, rows: String, page: String) =
        api.searchStorageOperateLog(parts("key" to key, "key2" to key2, "type" to type, "rows" to rows, "page" to page))

    fun searchStoragePriceLog(rows: String, page: String) = api.searchStoragePriceLog(parts("rows" to rows, "page" to page))

    fun projectMaterialExpenseSet(fkproject: String, materialExpense: String) =
        api.projectMaterialExpenseSet(parts("fkproject" to fkproject, "materialExpense" to materialExpense))

    fun updateStorage(pkid: String, amount: String) = api.updateStorage(parts("pkid" to pkid, "amount" to amount))

    fun updateCheckState(fkProjectOrgMap: String, checkStatus: String) =
        api.updateCheckState(parts("fkProjectOrgMap" to fkProjectOrgMap, "checkStatus" to checkStatus))

    // ------------------------devices-----------------------------

    fun delDeviceManage(pkId: String) = api.delDeviceManage(parts("pkId" to pkId))

    /**
     * fkUserId and fkUserName may be null and are then left out; bindDate and the other fields are
     * always sent.
     */
    fun addDeviceManage(deviceName: String, specification: String, units: String, amount: String, price: String, fkUserId: String?,
                        fkUserName: String?, remark: String, bindDate: String) =
        api.addDeviceManage(parts("deviceName" to deviceName, "specification" to specification, "units" to units, "amount" to amount,
            "price" to price, "fkUserId" to fkUserId, "fkUserName" to fkUserName, "remark" to remark, "bindDate" to bindDate))

    /**
     * Same fields as addDeviceManage plus pkId. A null fkUserId or fkUserName is left out rather
     * than sent empty.
     */
    fun updateDeviceManage(pkId: String, deviceName: String, specification: String, units: String, amount: String, price: String,
                           fkUserId: String?, fkUserName: String?, remark: String, bindDate: String) =
        api.updateDeviceManage(parts("pkId" to pkId, "deviceName" to deviceName, "specification" to specification, "units" to units,
            "amount" to amount, "price" to price, "fkUserId" to fkUserId, "fkUserName" to fkUserName, "remark" to remark,
            "bindDate" to bindDate))

    fun findPicByDeviceId(fkDevice: String) = api.findPicByDeviceId(parts("fkDevice" to fkDevice))

    /** file: a picture of the device; weight: its place among the device's pictures. */
    fun updateDevicePic(file: File?, fkDevice: String, weight: String) =
        api.updateDevicePic(multipart("file" to file, "fkDevice" to fkDevice, "weight" to weight))

    /**
     * leader may be null and is then dropped; itemCount and pageIndex are always sent.
     */
    fun queryAll(leader: String?, itemCount: String, pageIndex: String) =
        api.queryAll(parts("leader" to leader, "itemCount" to itemCount, "pageIndex" to pageIndex))

    // ------------------------materials, distributors-----------------------------

    fun getAllDistributorsByOrg(rows: String, page: String) = api.getAllDistributorsByOrg(parts("rows" to rows, "page" to page))

    fun getMaterialsByDistributor(fkdistributor: String) = api.getMaterialsByDistributor(parts("fkdistributor" to fkdistributor))

    /** distributors and childMaterials: JSON lists of the material's distributors and parts. */
    fun updateMaterial(pkid: String, name: String, specification: String, units: String, code: String, distributors: String,
                       childMaterials: String) =
        api.updateMaterial(parts("pkid" to pkid, "name" to name, "specification" to specification, "units" to units, "code" to code,
            "distributors" to distributors, "childMaterials" to childMaterials))

    fun getDistributorsByMaterial(fkmaterial: String) = api.getDistributorsByMaterial(parts("fkmaterial" to fkmaterial))

    fun getDeliveryDetail(fkdelivery: String) = api.getDeliveryDetail(parts("fkdelivery" to fkdelivery))

    fun getDeliveryPicList(fkdelivery: String) = api.getDeliveryPicList(parts("fkdelivery" to fkdelivery))

    /**
     * file is non-null, so the file part is always present alongside fkdelivery.
     */
    fun uploadDeliveryPic(file: File, fkdelivery: String) = api.uploadDeliveryPic(multipart("file" to file, "fkdelivery" to fkdelivery))

    fun delDeliveryPic(pkid: String) = api.delDeliveryPic(parts("pkid" to pkid))

    fun updateRequisitionDetailList(requisitionDetailList: String) =
        api.updateRequisitionDetailList(parts("requisitionDetailList" to requisitionDetailList))

    /**
     * With both names null, parts sends sitename and projectname as empty text instead of an empty
     * body.
     */
    fun getProcessByUser(sitename: String?, projectname: String?) =
        api.getProcessByUser(parts("sitename" to sitename, "projectname" to projectname))

    fun checkDeliveryPermission(fkmaterialrequisition: String) =
        api.checkDeliveryPermission(parts("fkmaterialrequisition" to fkmaterialrequisition))

    // The approval type of each document, as checkCanApprove's callers send it: 1 requisition,
    // 2 purchase, 3 delivery, 4 return, 5 storage out.
    fun getApprovalDetailsByTypeAndId1(destinationid: String) = getApprovalDetails(1, destinationid)

    fun getApprovalDetailsByTypeAndId2(destinationid: String) = getApprovalDetails(2, destinationid)

    fun getApprovalDetailsByTypeAndId3(destinationid: String?) = getApprovalDetails(3, destinationid)

    fun getApprovalDetailsByTypeAndId4(destinationid: String) = getApprovalDetails(4, destinationid)

    fun getApprovalDetailsByTypeAndId5(destinationid: String) = getApprovalDetails(5, destinationid)

    /**
     * type is an Int and goes as text, so 1 becomes "1". Only getApprovalDetailsByTypeAndId3 can
     * pass a null destinationid, which is then dropped and leaves type alone. type is never null,
     * so the body never falls back to empty text.
     */
    private fun getApprovalDetails(type: Int, destinationid: String?) =
        api.getApprovalDetailsByTypeAndId(parts("type" to type, "destinationid" to destinationid))

    /**
     * Here type is a String from the caller, while getApprovalDetails sends an Int as text; both
     * arrive as text parts.
     */
    fun checkCanApprove(type: String, destinationid: String) = api.checkCanApprove(parts("type" to type, "destinationid" to destinationid))

    /**
     * message may be null and is then left out, so only fkprocessapproval and approve are sent.
     */
    fun approvalOperate(fkprocessapproval: String, approve: String, message: String?) =
        api.approvalOperate(parts("fkprocessapproval" to fkprocessapproval, "approve" to approve, "message" to message))

    fun backApproval(fkorganization: String) = api.backApproval(parts("fkorganization" to fkorganization))

    fun refuseBudget(fkmaterialbudget: String, checktype: String) =
        api.refuseBudget(parts("fkmaterialbudget" to fkmaterialbudget, "checktype" to checktype))

    fun refuseDelivery(fkrequisitiondetail: String, amount: String) =
        api.refuseDelivery(parts("fkrequisitiondetail" to fkrequisitiondetail, "amount" to amount))

    /**
     * pkid may be null and is then left out; the other four fields are always sent.
     */
    fun submitDistributor(pkid: String?, name: String, description: String, address: String, phonenumber: String) =
        api.submitDistributor(parts("pkid" to pkid, "name" to name, "description" to description, "address" to address,
            "phonenumber" to phonenumber))

    fun delDistributor(pkid: String) = api.delDistributor(parts("pkid" to pkid))

    fun confirmMaterial(pkid: String) = api.confirmMaterial(parts("pkid" to pkid))

    fun confirmMaterialOrg(fkmaterialbudget: String, checkResult: String) =
        api.confirmMaterialOrg(parts("fkmaterialbudget" to fkmaterialbudget, "checkResult" to checkResult))

    /**
     * key, isconfirmed, sort and time may be null. For example, (null, "1", null, null, "20", "1")
     * sends isconfirmed, rows and page.
     */
    fun getMaterialsByQuery(key: String?, isconfirmed: String?, sort: String?, time: String?, rows: String, page: String) =
        api.getMaterialsByQuery(parts("key" to key, "isconfirmed" to isconfirmed, "sort" to sort, "time" to time, "rows" to rows,
            "page" to page))

    fun getPartitionListByMaterial(fkmaterialrequisition: String, name: String, specification: String) =
        api.getPartitionListByMaterial(parts("fkmaterialrequisition" to fkmaterialrequisition, "name" to name,
            "specification" to specification))

    fun getChildMaterials(fkmaterial: String) = api.getChildMaterials(parts("fkmaterial" to fkmaterial))

    /** materials: a JSON list of the materials read from an uploaded sheet. */
    fun addMaterials(materials: String) = api.addMaterials(parts("materials" to materials))

    fun addMaterialBudget(fkproject: String, fkmaterialorg: String, details: String) =
        api.addMaterialBudget(parts("fkproject" to fkproject, "fkmaterialorg" to fkmaterialorg, "details" to details))

    /** Its path is getMaterialBudgetDetailGroup's, which answers the lines grouped by partition: here in one list. */
    fun getMaterialBudgetDetail(fkmaterialbudget: String) =
        getMaterialBudgetDetailGroup(fkmaterialbudget).map { groups -> groups.flatMap { it.materialBudgetDetailList.orEmpty() } }

    fun searchMaterialBudget(key: String?, status: String?, rows: String, page: String) =
        api.searchMaterialBudget(parts("key" to key, "status" to status, "rows" to rows, "page" to page))

    /**
     * getMaterialBudgetDetail maps this result. With two groups of 3 and 2 lines it gives 5 lines
     * in group order, and a group whose list is null adds none.
     */
    fun getMaterialBudgetDetailGroup(fkmaterialbudget: String) =
        api.getMaterialBudgetDetailGroup(parts("fkmaterialbudget" to fkmaterialbudget))

    /**
     * Eight non-null fields, all sent; partitionstr goes as the caller's text.
     */
    fun updateMaterialBudgetDetail(pkid: String, name: String, fkmaterialbudget: String, specification: String, units: String,
                                   quantity: String, partitionstr: String, description: String) =
        api.updateMaterialBudgetDetail(parts("pkid" to pkid, "name" to name, "fkmaterialbudget" to fkmaterialbudget,
            "specification" to specification, "units" to units, "quantity" to quantity, "partitionstr" to partitionstr,
            "description" to description))

    /**
     * Same fields as updateMaterial without pkid; distributors and childMaterials go as one text
     * part each.
     */
    fun addMaterial(name: String, specification: String, units: String, code: String, distributors: String, childMaterials: String) =
        api.addMaterial(parts("name" to name, "specification" to specification, "units" to units, "code" to code,
            "distributors" to distributors, "childMaterials" to childMaterials))

    fun getShoppingCartDetail(name: String, specification: String) =
        api.getShoppingCartDetail(parts("name" to name, "specification" to specification))

    fun getMaterialShoppingCart() = api.getMaterialShoppingCart()

    /**
     * pkid and fkmaterialrequisition may be null and are then dropped; the five material fields
     * are always sent.
     */
    fun addToShoppingCart(pkid: String?, fkmaterialrequisition: String?, name: String, specification: String, units: String,
                          quantity: String, partitionstr: String) =
        api.addToShoppingCart(parts("pkid" to pkid, "fkmaterialrequisition" to fkmaterialrequisition, "name" to name,
            "specification" to specification, "units" to units, "quantity" to quantity, "partitionstr" to partitionstr))

    /** Renames the cart's material: name and specification from oldName and oldSpecification. */
    fun updateShoppingCartMaterial(oldName: String, oldSpecification: String, name: String, specification: String) =
        api.updateShoppingCartMaterial(parts("oldName" to oldName, "oldSpecification" to oldSpecification, "name" to name,
            "specification" to specification))

    /**
     * details goes as one text part, built by the caller.
     */
    fun updateMaterialReturnDetail(fkmaterialreturn: String, details: String) =
        api.updateMaterialReturnDetail(parts("fkmaterialreturn" to fkmaterialreturn, "details" to details))

    /**
     * status may be null and is then left out; rows and page are always sent.
     */
    fun searchMaterialReturn(rows: String, page: String, status: String?) =
        api.searchMaterialReturn(parts("rows" to rows, "page" to page, "status" to status))

    fun addNewReturn(fkproject: String) = api.addNewReturn(parts("fkproject" to fkproject))

    /**
     * A single non-null field, fkproject.
     */
    fun addMaterialRequisition(fkproject: String) = api.addMaterialRequisition(parts("fkproject" to fkproject))

    /** isRequest: false submits the requisition for approval, true takes it back. */
    fun updateMaterialRequisitionStatus(pkid: String, isRequest: Boolean) =
        api.updateMaterialRequisitionStatus(parts("pkid" to pkid, "isRequest" to isRequest))

    /**
     * Eight non-null fields, shaped like updateMaterialBudgetDetail's but with
     * fkmaterialrequisition in place of fkmaterialbudget.
     */
    fun updateMaterialRequisitionDetail(pkid: String, fkmaterialrequisition: String, name: String, specification: String, units: String,
                                        quantity: String, partitionstr: String, description: String) =
        api.updateMaterialRequisitionDetail(parts("pkid" to pkid, "fkmaterialrequisition" to fkmaterialrequisition, "name" to name,
            "specification" to specification, "units" to units, "quantity" to quantity, "partitionstr" to partitionstr,
            "description" to description))

    fun deleteMaterialRequisition(pkid: String) = api.deleteMaterialRequisition(parts("pkid" to pkid))

    fun getDeliveryByRequisition(fkmaterialrequisition: String) =
        api.getDeliveryByRequisition(parts("fkmaterialrequisition" to fkmaterialrequisition))

    fun updateDeliveryDetail(pkid: String, amount: String, status: String) =
        api.updateDeliveryDetail(parts("pkid" to pkid, "amount" to amount, "status" to status))

    // ------------------------sites, stages-----------------------------

    fun deleteMap(fkProjectOrgMap: String) = api.deleteMap(parts("fkProjectOrgMap" to fkProjectOrgMap))

    fun getStageLog(fkproject: String, year: String) = api.getStageLog(parts("fkproject" to fkproject, "year" to year))

    fun searchProjectStageBySite(fksite: String) = api.searchProjectStageBySite(parts("fksite" to fksite))

    /**
     * Eight non-null fields; stage, manPower, projectBonus and usercost go as the caller's text.
     */
    fun updateStage(pkid: String, fkprojectstage: String, stage: String, manPower: String, projectBonus: String, leader: String,
                    year: String, usercost: String) =
        api.updateStage(parts("pkid" to pkid, "fkprojectstage" to fkprojectstage, "stage" to stage, "manPower" to manPower,
            "projectBonus" to projectBonus, "leader" to leader, "year" to year, "usercost" to usercost))

    fun searchProjectStageBySiteAndYear(fksite: String, year: String) =
        api.searchProjectStageBySiteAndYear(parts("fksite" to fksite, "year" to year))

    fun getWorkloadsByYear(uuid: String, year: String) = api.getWorkloadsByYear(parts("uuid" to uuid, "year" to year))

    /**
     * key may be null; rows, page and status are always sent.
     */
    fun findAllOrgSite(key: String?, rows: String, page: String, status: String) =
        api.findAllOrgSite(parts("key" to key, "rows" to rows, "page" to page, "status" to status))

    /** type: "1" the front of the ID card, "0" the back. */
    fun getIdcardByOperator(fkuseroperator: String, type: String) =
        api.getIdcardByOperator(parts("fkuseroperator" to fkuseroperator, "type" to type))

    /** unfinished: "1" only sites with unfinished projects. */
    fun getSitesByLeader(key: String?, unfinished: String?) = api.getSitesByLeader(parts("key" to key, "unfinished" to unfinished))

    // ------------------------annual settlement-----------------------------

    fun getAnnualList() = api.getAnnualList().cast<MutableList<ResultAnnual>>()

    val annualList @JvmName("annualList") get() = getAnnualList()

    fun getAnnualOrgs(year: String) = api.getAnnualOrgs(parts("year" to year))

    /**
     * key and fkorganization may be null and are dropped; year, rows, page and type are always
     * sent.
     */
    fun getAnnualProject(year: String, key: String?, fkorganization: String?, rows: String, page: String, type: String) =
        api.getAnnualProject(parts("year" to year, "key" to key, "fkorganization" to fkorganization, "rows" to rows, "page" to page,
            "type" to type))

    fun getAnnualSite(year: String, key: String?, rows: String, page: String) =
        api.getAnnualSite(parts("year" to year, "key" to key, "rows" to rows, "page" to page))

    fun getHistoryCost(fkuser: String) = api.getHistoryCost(parts("fkuser" to fkuser))

    // ------------------------gps (the absolute URLs of Api)-----------------------------

    /** bindAction: "2" binds newfkGpsDevice to the user pkId, "3" gives fkGpsDevice back. */
    fun updateGpsDeviceWithPerson(pkId: String, fkGpsDevice: String, newfkGpsDevice: String, bindAction: String) =
        api.updateGpsDeviceWithPerson(json("pkId" to pkId, "fkGpsDevice" to fkGpsDevice, "newfkGpsDevice" to newfkGpsDevice,
            "bindAction" to bindAction))

    /**
     * A JSON body with one field, fkUser, whose value is a JSON string because fkUser is a String.
     * The result is retyped as ResultData of a ResultGpsOrder list.
     */
    fun getGpsOrderByUser(fkUser: String) =
        api.getGpsOrderByUser(json("fkUser" to fkUser)).cast<ResultData<MutableList<ResultGpsOrder>>>()

    /**
     * fkUser and date both go as JSON string values.
     */
    fun getGpsLogInfo(fkUser: String, date: String) = api.getGpsLogInfo(json("fkUser" to fkUser, "date" to date))

    /**
     * Unlike its neighbours, this call uses parts, so it goes as multipart text rather than JSON;
     * key and type may be null.
     */
    fun getDevicesByQuery(key: String?, type: String?, rows: String, page: String) =
        api.getDevicesByQuery(parts("key" to key, "type" to type, "rows" to rows, "page" to page))

    fun reloadSiteGpsInfo(fksite: String) = api.reloadSiteGpsInfo(parts("fksite" to fksite))

    /** A new order of GPS devices sent to an address: addGpsOrder with applyType 1. */
    fun addGpsOrderNew(applyDays: Int, applyTime: String, fkOrg: Int, orderType: Int, paymentNo: String, payAmount: Float, fkUser: Int,
                       address: String, addressee: String, phone: String, applyCount: Int) =
        api.addGpsOrder(json("applyType" to 1, "applyDays" to applyDays, "applyTime" to applyTime, "fkOrg" to fkOrg,
            "orderType" to orderType, "paymentNo" to paymentNo, "payAmount" to payAmount, "fkUser" to fkUser, "address" to address,
            "addressee" to addressee, "phone" to phone, "applyCount" to applyCount))

    /** A renewal of the contracts of the devices in details: addGpsOrder with applyType 2. */
    fun addGpsOrderContract(applyDays: Int, applyTime: String, fkOrganization: Int, orderType: Int, paymentNo: String, payAmount: Float,
                            fkUser: Int, details: List<RequestGpsOrder.GpsOrderDetail>) =
        api.addGpsOrder(json("applyType" to 2, "applyDays" to applyDays, "applyTime" to applyTime, "fkOrg" to fkOrganization,
            "orderType" to orderType, "paymentNo" to paymentNo, "payAmount" to payAmount, "fkUser" to fkUser,
            "applyCount" to details.size, "gpsOrderDetailReqs" to details))

    fun addDevice(name: String) = api.addDevice(parts("name" to name))

    // ------------------------work time schemes, holidays-----------------------------

    fun addHolidayByKpiId(date: String, fkkpirole: String, type: String) =
        api.addHolidayByKpiId(parts("date" to date, "fkkpirole" to fkkpirole, "type" to type))

    fun getHolidayByKpiId(fkkpirole: String) = api.getHolidayByKpiId(parts("fkkpirole" to fkkpirole))

    fun updateHolidayById(pkid: String, type: String) = api.updateHolidayById(parts("pkid" to pkid, "type" to type))

    fun deleteHolidayById(pkid: String) = api.deleteHolidayById(parts("pkid" to pkid))

    // ------------------------uploads, pay logs, roles-----------------------------

    /** fkmaterialorg: the index of the organisation that supplies; details: a JSON list of the budget's lines. */
    fun addMaterialBudgets(fkproject: String, fkmaterialorg: String, details: String) =
        api.addMaterialBudgets(parts("fkproject" to fkproject, "fkmaterialorg" to fkmaterialorg, "details" to details))

    /**
     * Four non-null fields; amount goes as text.
     */
    fun addMaterialStorage(name: String, specification: String, fkproject: String, amount: String) =
        api.addMaterialStorage(parts("name" to name, "specification" to specification, "fkproject" to fkproject, "amount" to amount))

    /**
     * Six arguments go straight to Api, not through parts, so their encoding is set by Api's
     * annotations.
     */
    fun addPayLog(fkProjectOrgMap: String, paypercent: String, payment: String, year: String, paymonth: String, payday: String) =
        api.addPayLog(fkProjectOrgMap, paypercent, payment, year, paymonth, payday)

    fun confirmPayLog(fkProjectOrgMap: String, fkpaylog: String, year: String) = api.confirmPayLog(fkProjectOrgMap, fkpaylog, year)

    fun getPayLog(fkProjectOrgMap: String) = api.getPayLog(fkProjectOrgMap)

    fun refusePayLog(fkpaylog: String) = api.refusePayLog(fkpaylog)

    /**
     * Seven arguments passed straight through: addPayLog's six plus fkpaylog.
     */
    fun updatePayLog(fkProjectOrgMap: String, fkpaylog: String, paypercent: String, payment: String, year: String, paymonth: String,
                     payday: String) = api.updatePayLog(fkProjectOrgMap, fkpaylog, paypercent, payment, year, paymonth, payday)

    fun addRole(name: String) = api.addRole(parts("name" to name))

    fun delRole(pkid: String) = api.delRole(parts("pkid" to pkid))

    /** The roles of the organisation, by default all in one page. */
    fun getAllRolesByOrg(rows: Int = Int.MAX_VALUE, page: Int = 1) = api.getAllRolesByOrg(parts("rows" to rows, "page" to page))

    fun getMenusByRole(fkrole: String) = api.getMenusByRole(parts("fkrole" to fkrole))

    /**
     * Six non-null fields; isAllDate and isAllSiteDate go as the caller's text.
     */
    fun newEditRoleMenu(fkrole: String, fkprivilege: String, value: String, isAllDate: String, isAllSiteDate: String, parentid: String) =
        api.newEditRoleMenu(parts("fkrole" to fkrole, "fkprivilege" to fkprivilege, "value" to value, "isAllDate" to isAllDate,
            "isAllSiteDate" to isAllSiteDate, "parentid" to parentid))

    fun getAllTreeMenu() = api.getAllTreeMenu()

    /** projects: a JSON list of the projects made with the site. */
    fun addSite(description: String, projects: String) = api.addSite(parts("description" to description, "projects" to projects))

    /** storages: a JSON list of the stock read from an uploaded sheet. */
    fun addStorages(storages: String) = api.addStorages(parts("storages" to storages))

    fun addToStorage(fkpurchase: String) = api.addToStorage(parts("fkpurchase" to fkpurchase))

    /** fkroles: the comma-separated role pkids that use the work time scheme fkkpirole. */
    fun bindKpiRoleById(fkroles: String, fkkpirole: String) = api.bindKpiRoleById(parts("fkroles" to fkroles, "fkkpirole" to fkkpirole))

    /**
     * key may be null and is then left out; rows and page are always sent.
     */
    fun getKpiRolesList(key: String?, rows: String, page: String) = api.getKpiRolesList(parts("key" to key, "rows" to rows, "page" to page))

    /**
     * pkid may be null and is then left out; name and the six time fields are always sent.
     */
    fun postKpiRolesList(pkid: String?, name: String, forenoontimestart: String, forenoontimeend: String, afternoontimestart: String,
                         afternoontimeend: String, extratimestart: String, extratimeend: String) =
        api.postKpiRolesList(parts("pkid" to pkid, "name" to name, "forenoontimestart" to forenoontimestart,
            "forenoontimeend" to forenoontimeend, "afternoontimestart" to afternoontimestart, "afternoontimeend" to afternoontimeend,
            "extratimestart" to extratimestart, "extratimeend" to extratimeend))

    fun delKpiRolesList(pkid: String) = api.delKpiRolesList(parts("pkid" to pkid))

    fun bindMaterialDistributor(fkmaterial: String, fkdistributor: String, price: String) =
        api.bindMaterialDistributor(parts("fkmaterial" to fkmaterial, "fkdistributor" to fkdistributor, "price" to price))

    /**
     * The arguments put fkdistributor first, but the fields are keyed by name, so the body matches
     * bindMaterialDistributor's without price.
     */
    fun delMaterialDistributorMap(fkdistributor: String, fkmaterial: String) =
        api.delMaterialDistributorMap(parts("fkmaterial" to fkmaterial, "fkdistributor" to fkdistributor))

    fun setDistributorStatus(pkid: String, status: String) = api.setDistributorStatus(parts("pkid" to pkid, "status" to status))

    fun confirmBudget(fkmaterialbudget: String, checktype: String) =
        api.confirmBudget(parts("fkmaterialbudget" to fkmaterialbudget, "checktype" to checktype))

    fun delMaterialReturn(pkid: String) = api.delMaterialReturn(parts("pkid" to pkid))

    fun submitMaterialReturn(pkid: String) = api.submitMaterialReturn(parts("pkid" to pkid))

    /**
     * Five non-null fields; distributor and price go as text.
     */
    fun deleteMaterial(pkid: String, name: String, specification: String, distributor: String, price: String) =
        api.deleteMaterial(parts("pkid" to pkid, "name" to name, "specification" to specification, "distributor" to distributor,
            "price" to price))

    /** Merges the pending material pkid into the confirmed material confirmedId. */
    fun mergeMaterial(pkid: String, confirmedId: String) = api.mergeMaterial(parts("pkid" to pkid, "confirmedId" to confirmedId))

    /**
     * key and key2 may be null; rows and page are always sent.
     */
    fun getMaterialsExist(key: String?, key2: String?, rows: String, page: String) =
        api.getMaterialsExist(parts("key" to key, "key2" to key2, "rows" to rows, "page" to page))

    /** file: an Excel sheet of materials, budget lines or stock, read by the server. */
    fun uploadMaterials(file: File) = api.uploadMaterials(multipart("file" to file))

    fun deleteMaterialBudget(pkid: String) = api.deleteMaterialBudget(parts("pkid" to pkid))

    fun deleteMaterialBudgetDetail(pkid: String) = api.deleteMaterialBudgetDetail(parts("pkid" to pkid))

    fun getMaterialBudgetLog(fkmaterialbudget: String, rows: String, page: String) =
        api.getMaterialBudgetLog(parts("fkmaterialbudget" to fkmaterialbudget, "rows" to rows, "page" to page))

    fun updateBudgetMaterialOrg(fkmaterialbudget: String, fkmaterialorg: String) =
        api.updateBudgetMaterialOrg(parts("fkmaterialbudget" to fkmaterialbudget, "fkmaterialorg" to fkmaterialorg))

    fun getBudgetStat(fkproject: String) = api.getBudgetStat(parts("fkproject" to fkproject))

    /**
     * Not a part map: fkSite alone becomes the text body, handed to Api as one RequestBody. The
     * result is retyped as a mutable list of ProjectDTO.
     */
    fun getBudgetProjectBySite(fkSite: String) =
        api.getBudgetProjectBySite(RequestBody.create(TEXT, fkSite)).cast<MutableList<ResultManHour.ProjectDTO>>()

    /**
     * Six non-null fields, each sent under its own name.
     */
    fun deleteMaterialRequisitionDetail(pkid: String, fkmaterialrequisition: String, name: String, specification: String, quantity: String,
                                        units: String) =
        api.deleteMaterialRequisitionDetail(parts("pkid" to pkid, "fkmaterialrequisition" to fkmaterialrequisition, "name" to name,
            "specification" to specification, "quantity" to quantity, "units" to units))

    fun getMaterialRequisitionDetail(fkmaterialrequisition: String) =
        api.getMaterialRequisitionDetail(parts("fkmaterialrequisition" to fkmaterialrequisition))

    /**
     * Five non-null fields; amount goes as text.
     */
    fun submitMaterialDelivery(fkrequisitiondetail: String, fkmaterialrequisition: String, name: String, specification: String,
                               amount: String) =
        api.submitMaterialDelivery(parts("fkrequisitiondetail" to fkrequisitiondetail, "fkmaterialrequisition" to fkmaterialrequisition,
            "name" to name, "specification" to specification, "amount" to amount))

    fun getPartitionListByProject(fkproject: String) = api.getPartitionListByProject(parts("fkproject" to fkproject))

    fun getPurchaseStorageControlList(fkorganization: String) =
        api.getPurchaseStorageControlList(parts("fkorganization" to fkorganization))

    fun updatePurchaseStorageControl(fkorganization: String, controlList: String) =
        api.updatePurchaseStorageControl(parts("fkorganization" to fkorganization, "controlList" to controlList))

    fun getPurchaseTotalCount(fkorganization: String, fkdistributor: String) =
        api.getPurchaseTotalCount(parts("fkorganization" to fkorganization, "fkdistributor" to fkdistributor))

    /**
     * No fields; the result is retyped as a mutable list of ResultContentList.
     */
    fun getAllContents() = api.getAllContents().cast<MutableList<ResultContentList>>()

    /** type: "1" main contents, "0" sub contents. */
    fun getContentsBySys(fksystemtype: String, type: String, status: String) =
        api.getContentsBySys(parts("fksystemtype" to fksystemtype, "type" to type, "status" to status))

    /**
     * year may be null and is then left out, so only fkuser and fkorganization are sent.
     */
    fun getJobExperienceByUserAndTime(fkuser: String, fkorganization: String, year: String?) =
        api.getJobExperienceByUserAndTime(parts("fkuser" to fkuser, "fkorganization" to fkorganization, "year" to year))

    fun getUserById(pkid: String) = api.getUserById(parts("pkid" to pkid))

    fun reinstatedUser(pkid: String, name: String, inductiondate: String, cost: String) =
        api.reinstatedUser(parts("pkid" to pkid, "name" to name, "inductiondate" to inductiondate, "cost" to cost))

    fun reBackInfoRecords(fksite: String) = api.reBackInfoRecords(parts("fksite" to fksite))

    /**
     * key and isfinish may be null; year, rows and page are always sent.
     */
    fun searchFinshSiteWithProject(key: String?, year: String, isfinish: String?, rows: String, page: String) =
        api.searchFinshSiteWithProject(parts("key" to key, "year" to year, "isfinish" to isfinish, "rows" to rows, "page" to page))

    /**
     * rows and page are Ints turned into text, so 20 becomes "20". key, contents, pkid and
     * roleType may be null and are dropped.
     */
    fun searchPersonnelWorks(startdate: String, enddate: String, key: String?, contents: String?, pkid: String?, roleType: String?,
                             fksite: String, fkproject: String, rows: Int, page: Int) =
        api.searchPersonnelWorks(parts("startdate" to startdate, "enddate" to enddate, "key" to key, "contents" to contents,
            "pkid" to pkid, "roleType" to roleType, "fksite" to fksite, "fkproject" to fkproject, "rows" to rows, "page" to page))

    fun getProfitTotalByYear(year: String) = api.getProfitTotalByYear(parts("year" to year))

    /**
     * key may be null; year, rows and page are always sent.
     */
    fun getUserSettlementList(key: String?, year: String, rows: String, page: String) =
        api.getUserSettlementList(parts("key" to key, "year" to year, "rows" to rows, "page" to page))

    fun getSelectOrg() = api.getSelectOrg()

    fun getToDoCount() = api.getToDoCount()

    /**
     * Three non-null fields, so pkId, fkUserId and fkUserName are all sent as text.
     */
    fun updateBind(pkId: String, fkUserId: String, fkUserName: String) =
        api.updateBind(parts("pkId" to pkId, "fkUserId" to fkUserId, "fkUserName" to fkUserName))

    /** file1 and file2: the front and back photos of the leader's ID card. */
    fun updateOrg(pkid: String?, address: String, orgName: String, fkIndustry: String, idcardnumber: String, phonenumber: String?,
                  name: String, file1: File?, file2: File?) =
        api.updateOrg(multipart("pkid" to pkid, "address" to address, "orgName" to orgName, "fkIndustry" to fkIndustry,
            "idcardnumber" to idcardnumber, "phonenumber" to phonenumber, "name" to name, "file1" to file1, "file2" to file2))
}
