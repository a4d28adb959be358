/*
 * Declares the Retrofit service for the app's backend: each method binds one HTTP endpoint to an
 * RxJava 2 Observable that emits the decoded response model. Most calls send a multipart form
 * built from a Map<String, RequestBody>, with one part per entry. The rest use query parameters,
 * url-encoded fields or a raw body the caller builds. Paths starting with "/" resolve against the
 * host of Retrofit's base URL, while the GPS calls give absolute URLs that bypass it. The
 * interface keeps no state, so calls that pass no user argument, such as getMenuListByThisUser,
 * must get the user's identity from the HTTP client. No request leaves until the Observable is
 * subscribed.
 */
package com.tortetro.wishesjob.api

import com.tortetro.wishesjob.model.net.ResultAddMaterial
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultAnnualOrgs
import com.tortetro.wishesjob.model.net.ResultAnnualProfit
import com.tortetro.wishesjob.model.net.ResultAnnualProject
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultBudgetStat
import com.tortetro.wishesjob.model.net.ResultCanApprove
import com.tortetro.wishesjob.model.net.ResultCheckSettlement
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultContentList2
import com.tortetro.wishesjob.model.net.ResultControlList
import com.tortetro.wishesjob.model.net.ResultDailyPic
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultDeliveryPic
import com.tortetro.wishesjob.model.net.ResultDevice
import com.tortetro.wishesjob.model.net.ResultDevicePic
import com.tortetro.wishesjob.model.net.ResultDocBuy
import com.tortetro.wishesjob.model.net.ResultDocReceive
import com.tortetro.wishesjob.model.net.ResultDocSend
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.model.net.ResultExamineInfo
import com.tortetro.wishesjob.model.net.ResultExamineWork
import com.tortetro.wishesjob.model.net.ResultExpense
import com.tortetro.wishesjob.model.net.ResultGpsDevice
import com.tortetro.wishesjob.model.net.ResultGpsOrder
import com.tortetro.wishesjob.model.net.ResultHistoryCost
import com.tortetro.wishesjob.model.net.ResultHoliday
import com.tortetro.wishesjob.model.net.ResultIdCard
import com.tortetro.wishesjob.model.net.ResultIdCardInfo
import com.tortetro.wishesjob.model.net.ResultIndustryList
import com.tortetro.wishesjob.model.net.ResultJobExperience
import com.tortetro.wishesjob.model.net.ResultJobExperience2
import com.tortetro.wishesjob.model.net.ResultJobScore
import com.tortetro.wishesjob.model.net.ResultKpiGpsInfo
import com.tortetro.wishesjob.model.net.ResultKpiRoles
import com.tortetro.wishesjob.model.net.ResultKpiUser
import com.tortetro.wishesjob.model.net.ResultLastApp
import com.tortetro.wishesjob.model.net.ResultLoan
import com.tortetro.wishesjob.model.net.ResultLoginCheck
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultMaterialBudgetLog
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.model.net.ResultMaterialPartition
import com.tortetro.wishesjob.model.net.ResultMaterialProject
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.model.net.ResultMaterialReturn
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultPartitionList
import com.tortetro.wishesjob.model.net.ResultPayHistory
import com.tortetro.wishesjob.model.net.ResultPerson
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.model.net.ResultProcessByUser
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.model.net.ResultProfitList
import com.tortetro.wishesjob.model.net.ResultProfitTotalYear
import com.tortetro.wishesjob.model.net.ResultProjectBonus
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.model.net.ResultProjectSiteInfo
import com.tortetro.wishesjob.model.net.ResultProjectStage
import com.tortetro.wishesjob.model.net.ResultProjectStorage
import com.tortetro.wishesjob.model.net.ResultPurchase
import com.tortetro.wishesjob.model.net.ResultPurchaseCount
import com.tortetro.wishesjob.model.net.ResultPurchaseHistory
import com.tortetro.wishesjob.model.net.ResultPurchaseHistoryDetail
import com.tortetro.wishesjob.model.net.ResultPurchaseTotal
import com.tortetro.wishesjob.model.net.ResultRepertoryOut
import com.tortetro.wishesjob.model.net.ResultReturnDetail
import com.tortetro.wishesjob.model.net.ResultRolePerson
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.model.net.ResultSettlement
import com.tortetro.wishesjob.model.net.ResultSettlementPreview
import com.tortetro.wishesjob.model.net.ResultShoppingCart
import com.tortetro.wishesjob.model.net.ResultSiteBudgetDay
import com.tortetro.wishesjob.model.net.ResultSiteBudgetMouth
import com.tortetro.wishesjob.model.net.ResultStageLog
import com.tortetro.wishesjob.model.net.ResultStorageOperate
import com.tortetro.wishesjob.model.net.ResultStoragePrice
import com.tortetro.wishesjob.model.net.ResultTodoCount
import com.tortetro.wishesjob.model.net.ResultTreeMenu
import com.tortetro.wishesjob.model.net.ResultUpload
import com.tortetro.wishesjob.model.net.ResultUserAndYear
import com.tortetro.wishesjob.model.net.ResultUserScore
import com.tortetro.wishesjob.model.net.ResultUsersToConfirm
import com.tortetro.wishesjob.model.net.ResultWordLoads
import com.tortetro.wishesjob.model.net.ResultWordLoadsDaily
import com.tortetro.wishesjob.model.net.ResultYearSalary

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * Kotlin would compile a Map<String, RequestBody> parameter as Map<String, ? extends RequestBody>
 * in the Java signature, because Map's value type is declared out and RequestBody is not final.
 * Retrofit rejects wildcard parameter types when it parses a method. This annotation covers every
 * member and keeps the signatures free of wildcards. Without it, each part-map call would throw
 * the first time Retrofit parsed it.
 */
@JvmSuppressWildcards
interface Api {

    /**
     * The phone number goes in the URL query under the key login_id, and the POST body is empty.
     * Retrofit percent-encodes the value, so "a&b" is sent as login_id=a%26b and cannot split into
     * a second parameter. The Boolean inside ResultBean is the server's reply; network and HTTP
     * failures come through onError instead.
     */
    @POST("/getCode.action")
    fun getLoginCode(@Query("login_id") phoneNumber: String): Observable<ResultBean<Boolean>>

    /**
     * Form-encoded, so all four values travel in the request body rather than the URL, which keeps
     * the password out of the query string. The phoneNumber argument is sent under login_id, the
     * same key getLoginCode uses. Each value is percent-encoded, so "a&b" becomes a%26b. All four
     * parameters are non-null Strings, so every field is present in each request even when blank.
     */
    @FormUrlEncoded
    @POST("/login.action")
    fun login(
        @Field("login_id") phoneNumber: String,
        @Field("password") password: String,
        @Field("loginType") loginType: String,
        @Field("source") source: String
    ): Observable<ResultBean<Boolean>>

    /**
     * Posts a RequestBody the caller has already built, so the content type and encoding come from
     * that body and no converter runs. It shares the endpoint with the multipart overload below,
     * and Kotlin chooses between them by the argument's type.
     */
    @POST("/signup.action")
    fun signup(@Body signupBody: RequestBody): Observable<ResultBean<String>>

    /**
     * Multipart twin of the raw-body signup. Each map entry becomes a form-data part named by its
     * key, sent with a binary transfer-encoding header. An empty map leaves OkHttp with no parts,
     * and OkHttp refuses to build such a body, so the Observable errors instead of sending
     * anything.
     */
    @Multipart
    @POST("/signup.action")
    fun signup(@PartMap queryBody: Map<String, RequestBody>): Observable<ResultBean<String>>

    /**
     * Both values travel in the URL query under phoneNum and code, with an empty body. Because the
     * path starts with "/", it resolves to /webadmin on the base URL's host whatever path that
     * base URL has, the same as getLoginCode at the root.
     */
    @POST("/webadmin/checkCode.action")
    fun checkCode(
        @Query("phoneNum") phoneNum: String,
        @Query("code") code: String
    ): Observable<ResultBean<Boolean>>

    /**
     *
     * @return 检查此的session情况
     */
    @POST("/checklogin.action")
    fun checkLogin(): Observable<ResultLoginCheck>

    /**
     *
     * @return 更新用户密码
     */
    @FormUrlEncoded
    @POST("/platform/updatePassword.action")
    fun updatePassword(
             @Field("new_password") newPassword: String
    ): Observable<ResultBean<Boolean>>

    /**
     * 更换选中机构
     */
    @Multipart
    @POST("/platform/changeOrg.action")
    fun changeOrg(
        @PartMap changeOrgBody: Map<String, RequestBody>
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 该用户拥有的公司列表
     */
    @POST("/platform/getOrgListByPhonenum.action")
    fun getOrgListByPhonenum(
        @Query("phonenum") phoneNumber: String
    ): Observable<List<ResultOrganization>>


    /**
     * 注销
     *
     * @return 注销
     */
    @POST("/webadmin/logoff.action")
    fun logoff(): Observable<ResultBean<String>>


    /**
     *
     * @return 获取菜单列表
     */
    @POST("/resource/getMenuList.action")
    fun getMenuList(): Observable<ResultBean<List<ResultMenuList>>>

    /**
     *
     * @return 获取用户的的菜单列表
     */
    @POST("/resource/getMenuListByThisUser.action")
    fun getMenuListByThisUser(): Observable<ResultBean<List<ResultMenuList>>>

    /**
     * @return 获取项目总览的列表
     */
    @Multipart
    @POST("/resource/getProjectsByUser.action")
    fun getProjectsByUser(
        @PartMap changeOrgBody: Map<String, RequestBody>
    ): Observable<ResultProjectStorage>


    /**
     *
     * @return 项目物资调出
     */
    @Multipart
    @POST("/resource/materialProjectStorageCall.action")
    fun materialProjectStorageCall(
        @PartMap updateNextBody: Map<String, RequestBody>
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 获取项目图片
     */
    @Multipart
    @POST("/resource/getProjectPic.action")
    fun getProjectPic(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 添加项目
     */
    @Multipart
    @POST("/resource/addProject.action")
    fun addProject(
        @PartMap queryBody: Map<String, RequestBody>
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 查询项目详情
     */
    @Multipart
    @POST("/resource/getProject.action")
    fun getProjectList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultProjectListDTO>>

    /**
     *
     * @return 查询子节点列表
     */
    @Multipart
    @POST("/resource/getChildProject.action")
    fun getChildProject(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultProjectListDTO>>


    /**
     *
     * @return 查询系统级列表
     */
    @POST("/resource/getSystemType.action")
    fun getSystemType(): Observable<List<ResultManHour.SystemTypeDTO>>


    /**
     *
     * @return 添加子项目
     */
    @Multipart
    @POST("/resource/addChildProject.action")
    fun addChildProject(
        @PartMap addBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 更新负责人
     */
    @Multipart
    @POST("/resource/updateThisTeamProject.action")
    fun updateThisTeamProject(
        @PartMap updateNextBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 添加分公司
     */
    @POST("/resource/addChildOrg.action")
    fun addChildOrg(
        @Query("fkProjectOrgMap") fkProjectOrgMap: String,
        @Query("fkproject") fkproject: String,
        @Query("fkorganization") fkorganization: String,
        @Query("fkparentorg") fkparentorg: String,
        @Query("addChildType") addChildType: String
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 绑定已有项目
     */
    @Multipart
    @POST("/resource/bindsiteProject.action")
    fun bindsiteProject(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 根据对应关系 更新父项目
     */
    @POST("/resource/addParentOrg.action")
    fun addParentOrg(
        @Query("fkProjectOrgMap") fkProjectOrgMap: String,
        @Query("fkproject") fkproject: String,
        @Query("fkorganization") fkorganization: String,
        @Query("fkparentorg") fkparentorg: String
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 获取对应机构的员工列表
     */
    @Multipart
    @POST("/resource/getUsersByQueryForApp.action")
    fun getUsersByQueryForApp(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultPerson>>


    /**
     *
     * @return 获取日进度和周进度
     */

    @Multipart
    @POST("/resource/workloadList.action")
    fun workloadList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultWordLoads>>

    /**
     *
     * @return 按照年月获取 每天的工作记录日志
     */
    @Multipart
    @POST("/resource/findDailyWorkLoad.action")
    fun findDailyWorkLoad(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultWordLoadsDaily>>

    /**
     *
     * @return 获取最新版本信息
     */
    @Multipart
    @POST("/getLatestApp.action")
    fun getLatestApp(@PartMap queryBody: Map<String, RequestBody>?): Observable<ResultLastApp>


    /**
     * @return 绑定分包
     */
    @Multipart
    @POST("/resource/bindMoneyView.action")
    fun bindMoneyView(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *  添加新的员工
     */
    @POST("/resource/addUser.action")
    fun addUser(@Body addOrgUserJson: RequestBody): Observable<ResultBean<String>>


    /**
     *  编辑已有的员工信息
     */
    @POST("/resource/updateUser.action")
    fun updateUser(@Body updateOrgUserJson: RequestBody): Observable<ResultBean<String>>



    /**
     * @return 查询任意条件的人员
     */
    @Multipart
    @POST("/resource/getUsersByQuery.action")
    fun getUsersByQuery(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.UserDTO>>

    /**
     * @return 检查待确认操作
     */
    @POST("/resource/getUsersToConfirm.action")
    fun getUsersToConfirm(): Observable<ResultUsersToConfirm>


    /**
     * @return 确认待确认操作
     */
    @Multipart
    @POST("/resource/operateConfirm.action")
    fun operateConfirm(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * @return 删除已有人员
     */
    @POST("/resource/deleteUser.action")
    fun deleteUser(
        @Query("pkid") pkid: String,
        @Query("name") name: String,
        @Query("phonenumber") phonenumber: String
    ): Observable<ResultBean<String>>


    /**
     * @return 重置密码
     */
    @Multipart
    @POST("/resource/restPassWordByuserId.action")
    fun restPassWordByuserId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * @return 上传身份证
     */
    @POST("/service/uploadIdCard.action")
    fun uploadIdCard(
        @Body uploadBody: RequestBody
    ): Observable<ResultIdCardInfo>


    /**
     * @return 用户修改手机号
     */
    @Multipart
    @POST("/resource/updateUserPhoneById.action")
    fun updateUserPhoneById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * @return 根据角色查询人员
     */
    @Multipart
    @POST("/resource/getUserByRoleId.action")
    fun getUserByRoleId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultRolePerson>

    /**
     * @return 获取行业门类数据
     */
    @POST("/map/getAllIndustry.action")
    fun getAllIndustry(): Observable<ResultIndustryList>

    // ------------------------jobexperience-------------------------------------

    @Multipart
    @POST("/statistics/examineWork.action")
    fun examineWork(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 根据场地id，日期类型，返回该场地下该日期对应类型的检查记录
     */
    @Multipart
    @POST("/statistics/queryExamineWork.action")
    fun queryExamineWork(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultExamineWork>>

    /**
     *
     * @return 更新前，先获取当日的数据展示
     */
    @POST("/statistics/queryExamineInfo.action")
    fun queryExamineInfo(): Observable<ResultExamineInfo>


    /**
     * The map is nullable in Kotlin, but Retrofit throws when a part map is null, so passing null
     * makes the Observable error rather than post an empty form. queryExamineInfo, which takes no
     * arguments, is the read half of this update.
     */
    @Multipart
    @POST("/statistics/updateExamineInfo.action")
    fun updateExamineInfo(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     * The JSON must be a top-level array, because the result is a bare List<ResultJobExperience2>
     * with no wrapper. queryUserYearJobDetail below decodes into the same element type, so both
     * feed one model.
     */
    @Multipart
    @POST("/statistics/queryUserYearJob.action")
    fun queryUserYearJob(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultJobExperience2>>


    /**
     *
     * @return 根据某一个人，某一年的列表情况
     */
    @Multipart
    @POST("/statistics/queryUserYearJobDetail.action")
    fun queryUserYearJobDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultJobExperience2>>


    // ------------------------jobexperience-------------------------------------

    /**
     *
     * @return 获取指定用户当天的日志记录-（工作量登记，工作项登记）
     */
    @Multipart
    @POST("/resource/getJobContentsList.action")
    fun getJobContentsList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultManHour.ProjectDTO>>


    /**
     *
     * @return 批量增加日志-（工作量登记，工作项登记）
     */
    @Multipart
    @POST("/resource/submitContents.action")
    fun submitContents(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 删除日志记录
     *
     */
    @Multipart
    @POST("/resource/delContents.action")
    fun delContents(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 获取该客户的所有/已完工/未完工的项目
     */
    @Multipart
    @POST("/resource/searchSiteWithProject.action")
    fun searchSiteWithProject(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.SiteDTO>>

    /**
     *
     * @return 通过userId+日期获取进度
     *
     */
    @Multipart
    @POST("/resource/findContentByUserAndYear.action")
    fun findContentByUserAndYear(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<ResultUserAndYear>>


    /**
     *
     * @return 获取所有的工作项 列表集合
     *
     */
    @Multipart
    @POST("/resource/searchJobContents.action")
    fun searchJobContents(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultContentList2>>


    // ------------------------profit-----------------------------

    /**
     *
     * @return 获取利润汇总列表
     *
     */
    @POST("/statistics/getProfitTotalList.action")
    fun getProfitTotalList(): Observable<ResultProfitList>


    // ------------------------expense-----------------------------

    /**
     *
     * @return 项目看板以获取三项费用信息 收入 -》 库存 -》 三项费用
     *
     */
    @Multipart
    @POST("/expense/getGroupList.action")
    fun getGroupList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultSalary>>


    /**
     *
     *
     * @return 项目看板下的详情
     *
     */
    @Multipart
    @POST("/expense/getProjectBonusDetails.action")
    fun getProjectBonusDetails(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultProjectBonus>>


    /**
     *
     *
     * @return 获取月度结算单数据
     *
     */
    @Multipart
    @POST("/expense/getSettlementBill.action")
    fun getSettlementBill(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultSettlement>

    /**
     *
     *
     * @return 获取月份结算单下的数据明细
     *
     */
    @Multipart
    @POST("/expense/getSettlementBillMonthData.action")
    fun getSettlementBillMonthData(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultManHour.ManHourRowsDTO>>


    /**
     *
     *
     * @return 获取日报填报的详细
     *
     */
    @Multipart
    @POST("/expense/getLeadDailyExpense.action")
    fun getLeadDailyExpense(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultYearSalary>


    /**
     * Unlike the neighbouring multipart expense calls, this one posts a RequestBody built by the
     * caller, unchanged. The caller therefore fixes the content type and the layout of every
     * field, and Retrofit adds no parts of its own.
     */
    @POST("/expense/insertOrUpdateDailyExpenseRecord.action")
    fun insertOrUpdateDailyExpenseRecord(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 获取参与的项目列表信息
     *
     */
    @Multipart
    @POST("/expense/getLeadProjectInfo.action")
    fun getLeadProjectInfo(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultProjectSiteInfo>>

    /**
     *
     *
     * @return 获取用户的支付账户列表
     *
     */
    @Multipart
    @POST("/expense/getAllPayAccountByUser.action")
    fun getAllPayAccountByUser(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultSalary.PayAccountDTO>>

    /**
     *
     *
     * @return 获取结算列表
     *
     */
    @Multipart
    @POST("/expense/getAllSettlementByUser.action")
    fun getAllSettlementByUser(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultSettlement>>

    /**
     *
     *
     * @return 获取结算单详情展示
     *
     */
    @Multipart
    @POST("/expense/getSettlementDetail.action")
    fun getSettlementDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultSettlement>>

    /**
     *
     *
     * @return 根据图片的id 进行查询
     *
     */
    @Multipart
    @POST("/expense/findFiledetailsById.action")
    fun findFiledetailsById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultDailyPic>

    /**
     *
     *
     * @return 根时间进行分页查询
     *
     */
    @Multipart
    @POST("/expense/findAllDailyExpenseRecord.action")
    fun findAllDailyExpenseRecord(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultExpense>>


    /**
     *
     *
     * @return 退回结算单
     *
     */
    @Multipart
    @POST("/expense/returnSettlement.action")
    fun returnSettlement(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     *
     * @return 删除发票
     *
     */
    @Multipart
    @POST("/expense/deleteDailyExpenseRecord.action")
    fun deleteDailyExpenseRecord(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 查询对未完成的结算单
     *
     */
    @Multipart
    @POST("/expense/checkSettlement.action")
    fun checkSettlement(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultCheckSettlement>


    /**
     *
     *
     * @return 查询结算单的预览
     *
     */
    @Multipart
    @POST("/expense/doSettlementPreview.action")
    fun doSettlementPreview(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultSettlementPreview>

    /**
     *
     *
     * @return 提交结算单
     *
     */
    @Multipart
    @POST("/expense/doSettlement.action")
    fun doSettlement(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 申请借款
     *
     */
    @Multipart
    @POST("/expense/addLoan.action")
    fun addLoan(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 获取借款明细
     *
     */
    @Multipart
    @POST("/expense/getLoanDetail.action")
    fun getLoanDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultLoan>>

    /**
     *
     *
     * @return 更新借款状态
     *
     */
    @Multipart
    @POST("/expense/updateLoan.action")
    fun updateLoan(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 获取借款统计
     *
     */
    @GET("/expense/getLoanCount.action")
    fun getLoanCount(): Observable<List<ResultSalary>>

    /**
     *
     *
     * @return 通过审核
     *
     */
    @Multipart
    @POST("/expense/approveLoan.action")
    fun approveLoan(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 审核驳回
     *
     */
    @Multipart
    @POST("/expense/rejectLoan.action")
    fun rejectLoan(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 审核付款
     *
     */
    @Multipart
    @POST("/expense/payLoan.action")
    fun payLoan(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 获取待办/借款统计
     *
     */
    @POST("/expense/getUserLoanInfo.action")
    fun getUserLoanInfo(): Observable<ResultSalary>

    /**
     *
     *
     * @return 获取可支付的对象的
     *
     */
    @Multipart
    @POST("/expense/getPayTypeByUser.action")
    fun getPayTypeByUser(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultSalary>>


    // ------------------------processpoint-----------------------------

    /**
     *
     *
     * @return 添加流程对象
     *
     */
    @Multipart
    @POST("/site/updatePointShareOrgDetail.action")
    fun updatePointShareOrgDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 查看流程详情
     *
     */
    @Multipart
    @POST("/site/getProcessDetail.action")
    fun getProcessDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultProcessPointList>

    /**
     *
     *
     * @return 提交确认流程
     *
     */
    @Multipart
    @POST("/site/submitConfirm.action")
    fun submitConfirm(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     *
     * @return 更新 流程状态
     *
     */
    @Multipart
    @POST("/site/updateProcessPoints.action")
    fun updateProcessPoints(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     *
     * @return 再次确定流程有没有进行
     *
     */
    @Multipart
    @POST("/site/checkProcessPoint.action")
    fun checkProcessPoint(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    // ------------------------keypass-----------------------------

    /**
     *
     * @return 获取指定用户的绩效
     */
    @Multipart
    @POST("/statistics/getPositioningKpiByUserId.action")
    fun getPositioningKpiByUserId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultKpiUser>

    /**
     *
     * @return 更新个人卡口的模块
     */
    @Multipart
    @POST("/statistics/updatePersonnelWorkCost.action")
    fun updatePersonnelWorkCost(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<Boolean>>

    // ------------------------costmanage-----------------------------

    /**
     *
     * @return 获取采购订单
     */
    @Multipart
    @POST("/site/getPurchaseOrder.action")
    fun getPurchaseOrder(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultDocBuy>>

    /**
     *
     * @return 获取所有的采购单列表
     */
    @Multipart
    @POST("/site/getPurchaseByMonth.action")
    fun getPurchaseByMonth(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultSiteBudgetMouth>>>

    /**
     *
     * @return 获取 场地对应每日采购
     */
    @Multipart
    @POST("/site/getPurchaseByDay.action")
    fun getPurchaseByDay(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultSiteBudgetDay>>>

    /**
     *
     * @return 按月获取采购统计
     */
    @Multipart
    @POST("/site/getPurchaseCountByMonth.action")
    fun getPurchaseCountByMonth(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultPurchaseCount>>>


    /**
     *
     * @return 按日获取采购统计
     */
    @Multipart
    @POST("/site/getPurchaseCountByDay.action")
    fun getPurchaseCountByDay(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultPurchaseCount>>>

    /**
     *
     * @return 查询出库单详情
     */
    @Multipart
    @POST("/site/getPurchaseDetail.action")
    fun getPurchaseDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultPurchase.Purchase>>


    /**
     *
     * @return 获取采购历史
     */
    @Multipart
    @POST("/site/getPurchaseHistory.action")
    fun getPurchaseHistory(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultPurchaseHistory>>>

    /**
     *
     * @return 返回该条采购的出库记录
     */
    @Multipart
    @POST("/site/getPurchaseDetailByPkid.action")
    fun getPurchaseDetailByPkid(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<ResultPurchaseHistoryDetail>>


    /**
     *
     * @return 更新出库详情信息
     */
    @Multipart
    @POST("/site/updatePurchaseDetailStorage.action")
    fun updatePurchaseDetailStorage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 增加出库信息记录
     */
    @Multipart
    @POST("/site/updatePurchaseDetail.action")
    fun updatePurchaseDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 确认采购订单出库 是否 为线下 还是 商城
     */
    @Multipart
    @POST("/site/confirmPurchase.action")
    fun confirmPurchase(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return 创建出库单若以存在 则返回该记录
     */
    @POST("/site/createNewPurchase.action")
    fun createNewPurchase(): Observable<ResultBean<String>>

    /**
     *
     * @return 获取采购待办数量
     */
    @POST("/site/getPurchaseTodoCount.action")
    fun getPurchaseTodoCount(): Observable<ResultTodoCount>


    /**
     *
     * @return 获取组内人员
     */
    @POST("/site/getGroupUsers.action")
    fun getGroupUsers(): Observable<ResultPage<Any>>


    /**
     *
     * @return 获取配送单
     */
    @Multipart
    @POST("/site/getAllDelivery.action")
    fun getAllDelivery(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultDocSend>>

    /**
     *
     * @return 获取已入库的采购单
     */
    @POST("/site/getPurchaseAllStoraged.action")
    fun getPurchaseAllStoraged(): Observable<ResultPage<ResultDocBuy>>


    /**
     *
     * @return 获取待入库的采购单
     */
    @POST("/site/getPurchaseToStorage.action")
    fun getPurchaseToStorage(): Observable<ResultPage<ResultDocBuy>>

    /**
     *
     * @return 获取配送单明细 物资领用单关联用
     */
    @Multipart
    @POST("/site/getDeliveryDetailListByBudget.action")
    fun getDeliveryDetailListByBudget(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultDocSendDetail.DocSendDetail>>>


    /**
     *
     * @return 获取配送待办数量
     */
    @Multipart
    @POST("/site/getDeliveryTodoCount.action")
    fun getDeliveryTodoCount(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultTodoCount>

    /**
     *
     * @return 获取机构的物资领用单
     */
    @Multipart
    @POST("/site/getAllMaterialRequisitionByOrg.action")
    fun getAllMaterialRequisitionByOrg(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultDocReceive>>

    /**
     *
     * @return 查询库存日志
     */
    @Multipart
    @POST("/resource/searchStorageLog.action")
    fun searchStorageLog(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultRepertoryOut>


    /**
     *
     * @return 获取物资返回对象 物资预算关联
     */
    @Multipart
    @POST("/site/searchReturnDetail.action")
    fun searchReturnDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultReturnDetail>

    /**
     *
     * @return 更新物资配送单
     */
    @Multipart
    @POST("/site/updateDeliveryStatus.action")
    fun updateDeliveryStatus(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 更新 入库单的相关属性
     */
    @Multipart
    @POST("/site/updatePurchaseDetailStatus.action")
    fun updatePurchaseDetailStatus(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 获取所有的物资库存
     */
    @Multipart
    @POST("/resource/getMaterialProjectStorage.action")
    fun getMaterialProjectStorage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterialProject>>


    /**
     *
     * @return 查询库存操作日志
     */
    @Multipart
    @POST("/resource/searchStorageOperateLog.action")
    fun searchStorageOperateLog(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultStorageOperate>>

    /**
     *
     * @return 查询库存价格日志
     */
    @Multipart
    @POST("/resource/searchStoragePriceLog.action")
    fun searchStoragePriceLog(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultStoragePrice>>


    /**
     *
     * @return 新增库存出库
     */
    @Multipart
    @POST("/resource/projectMaterialExpenseSet.action")
    fun projectMaterialExpenseSet(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 更新物资现存
     */
    @Multipart
    @POST("/resource/updateStorage.action")
    fun updateStorage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 更新检查状态
     */
    @Multipart
    @POST("/resource/updateCheckState.action")
    fun updateCheckState(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Deletes a device record through a multipart form. addDeviceManage and updateDeviceManage
     * below use the same map shape, and all three return ResultBean<String>.
     */
    @Multipart
    @POST("/resource/delDeviceManage.action")
    fun delDeviceManage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Creates a device record. The part names the server reads come only from the map keys the
     * caller chooses, because the signature fixes none of them.
     */
    @Multipart
    @POST("/resource/addDeviceManage.action")
    fun addDeviceManage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Nothing in the signature separates the record id from the changed fields, so both must
     * travel as entries in the one map. It posts the same form shape as addDeviceManage.
     */
    @Multipart
    @POST("/resource/updateDeviceManage.action")
    fun updateDeviceManage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * The response is decoded as a bare array of ResultDevicePic, so the list itself carries no
     * status field; an HTTP failure shows up only through onError.
     */
    @Multipart
    @POST("/resource/findPicByDeviceId.action")
    fun findPicByDeviceId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultDevicePic>>

    /**
     * Takes a prebuilt RequestBody rather than a part map, so the caller can send image data with
     * its own content type. findPicByDeviceId reads the pictures back.
     */
    @POST("/resource/updateDevicePic.action")
    fun updateDevicePic(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<String>>

    /**
     * Although the path is generic, the result is decoded as List<ResultDevice>, so the server
     * must answer with a top-level array of device objects. Any query criteria can only travel as
     * entries in the multipart map.
     */
    @Multipart
    @POST("/resource/queryAll.action")
    fun queryAll(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultDevice>>

    /**
     * Paging and filter values can only be supplied as map entries, since the method has no
     * dedicated parameters. The distributors come back inside ResultPage.
     */
    @Multipart
    @POST("/site/getAllDistributorsByOrg.action")
    fun getAllDistributorsByOrg(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterialProvider>>

    /**
     * Decodes through ResultData around a plain list, a different wrapper from the ResultPage that
     * getAllDistributorsByOrg returns. Callers therefore unwrap the two lists differently.
     */
    @Multipart
    @POST("/site/getMaterialsByDistributor.action")
    fun getMaterialsByDistributor(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<List<ResultMaterials>>>

    /**
     * Creates a material–distributor link. delMaterialDistributorMap removes one.
     * bindMaterialDistributor further down posts the same form shape to a separate endpoint.
     */
    @Multipart
    @POST("/site/addMaterialDistributorMap.action")
    fun addMaterialDistributorMap(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Edits a material record through the /site handlers. deleteMaterial and mergeMaterial below
     * act on the same records with the same map-only form.
     */
    @Multipart
    @POST("/site/updateMaterial.action")
    fun updateMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * The reverse of getMaterialsByDistributor: it pages the distributors of a material and
     * decodes them into the nested ResultMaterials.Distributor type.
     */
    @Multipart
    @POST("/site/getDistributorsByMaterial.action")
    fun getDistributorsByMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterials.Distributor>>

    /**
     * Pages delivery lines as ResultDocSendDetail.DocSendDetail. getDeliveryDetailListByBudget
     * returns the same element type inside ResultData, so both lists can fill the same model.
     */
    @Multipart
    @POST("/site/getDeliveryDetail.action")
    fun getDeliveryDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultDocSendDetail.DocSendDetail>>


    /**
     * Reads the pictures attached to a delivery into ResultDeliveryPic. Uploading and removing
     * pictures go through uploadDeliveryPic and delDeliveryPic below.
     */
    @Multipart
    @POST("/site/getDeliveryPicList.action")
    fun getDeliveryPicList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultDeliveryPic>

    /**
     * Raw-body upload: the caller builds the whole request body, including any file part and its
     * content type, and this method adds no form encoding of its own.
     */
    @POST("/site/uploadDeliveryPic.action")
    fun uploadDeliveryPic(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<String>>

    /**
     * The identifier of the picture to remove must come as a map entry. This is the multipart
     * counterpart to the raw-body uploadDeliveryPic.
     */
    @Multipart
    @POST("/site/delDeliveryPic.action")
    fun delDeliveryPic(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * A part map holds one RequestBody per key, so the caller must serialise a list of requisition
     * lines into parts before it can send them all in one request.
     */
    @Multipart
    @POST("/site/updateRequisitionDetailList.action")
    fun updateRequisitionDetailList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 流程确认对象
     */
    @Multipart
    @POST("/site/getProcessByUser.action")
    fun getProcessByUser(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultProcessByUser>>

    /**
     * Returns ResultCanApprove, the same type as checkCanApprove, so the result of a
     * delivery-permission check can be handled like an approval check.
     */
    @Multipart
    @POST("/site/checkDeliveryPermission.action")
    fun checkDeliveryPermission(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultCanApprove>


    /**
     * The approval type and record id that the path refers to have no dedicated parameters, so
     * both must be entries in the multipart map.
     */
    @Multipart
    @POST("/site/getApprovalDetailsByTypeAndId.action")
    fun getApprovalDetailsByTypeAndId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultProcessApproval>

    /**
     *
     * @return 检查是否同意申请
     */
    @Multipart
    @POST("/site/checkCanApprove.action")
    fun checkCanApprove(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultCanApprove>

    /**
     *
     * @return 审批操作
     */
    @Multipart
    @POST("/site/approvalOperate.action")
    fun approvalOperate(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Sends an approval back to an earlier step. It sits with approvalOperate and the two refusal
     * calls below, all of which return ResultBean<String>.
     */
    @Multipart
    @POST("/site/backApproval.action")
    fun backApproval(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Rejects a budget. refuseDelivery just below posts the same form shape to a different path,
     * so only the method chosen tells the server which kind of record is refused.
     */
    @Multipart
    @POST("/site/refuseBudget.action")
    fun refuseBudget(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Declared the same way as refuseBudget apart from the path. Calling the wrong one still
     * compiles, and the mistake only shows in the server's reply.
     */
    @Multipart
    @POST("/site/refuseDelivery.action")
    fun refuseDelivery(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 新增经销商
     */
    @Multipart
    @POST("/site/submitDistributor.action")
    fun submitDistributor(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 删除经销商
     */
    @Multipart
    @POST("/site/delDistributor.action")
    fun delDistributor(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 确认购物车物资
     */
    @Multipart
    @POST("/site/confirmMaterial.action")
    fun confirmMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 确认物网供货接口
     */
    @Multipart
    @POST("/site/confirmMaterialOrg.action")
    fun confirmMaterialOrg(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 所有可能的物料
     */
    @Multipart
    @POST("/site/getMaterialsByQuery.action")
    fun getMaterialsByQuery(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterials>>


    /**
     * Returns ResultPartitionList for a material. getPartitionListByProject returns a different
     * type, ResultMaterialPartition, so the two results cannot be swapped.
     */
    @Multipart
    @POST("/site/getPartitionListByMaterial.action")
    fun getPartitionListByMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPartitionList>


    /**
     *
     * @return 获取物料列表
     */
    @Multipart
    @POST("/site/getChildMaterials.action")
    fun getChildMaterials(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterials.ChildMaterial>>


    /**
     *
     * @return 添加经销商以及 物料信息
     */
    @Multipart
    @POST("/site/addMaterials.action")
    fun addMaterials(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultUpload<ResultUpload.UpMaterial>>

    /**
     * Adds one material budget and returns only a ResultBean<String>. The batch call
     * addMaterialBudgets returns a ResultUpload<ResultUpload.UpBudget> instead.
     */
    @Multipart
    @POST("/site/addMaterialBudget.action")
    fun addMaterialBudget(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     * getMaterialBudgetDetailGroup declares this same path but decodes the reply into
     * List<ResultMaterialDetail>. This method decodes it into the nested MaterialDetail type, so
     * the server's JSON must fit whichever of the two types the caller picks.
     */
    @Multipart
    @POST("/site/getMaterialBudgetDetail.action")
    fun getMaterialBudgetDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultMaterialDetail.MaterialDetail>>


    /**
     * Pages through material budgets. The lines of one budget are then fetched with
     * getMaterialBudgetDetail.
     */
    @Multipart
    @POST("/site/searchMaterialBudget.action")
    fun searchMaterialBudget(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterialBudget>>

    /**
     *
     * @return 获取物料分包列表
     */
    @Multipart
    @POST("/site/getMaterialBudgetDetail.action")
    fun getMaterialBudgetDetailGroup(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultMaterialDetail>>


    /**
     * Deprecated at Kotlin's default warning level, so existing calls still compile but draw a
     * warning. The message sends callers to the single-record update, updateMaterialBudgetDetail
     * below. Retrofit ignores annotations that are not its own, so the request it builds is
     * unchanged.
     */
    @Multipart
    @Deprecated(message = "接口废除了，只用单个更新的接口")
    @POST("/site/updateAllMaterialBudgetDetail.action")
    fun updateAllMaterialBudgetDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Updates one budget line per call, so editing several lines takes one request per line.
     */
    @Multipart
    @POST("/site/updateMaterialBudgetDetail.action")
    fun updateMaterialBudgetDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 添加既有物资
     */
    @Multipart
    @POST("/site/addMaterial.action")
    fun addMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultAddMaterial>

    /**
     *
     * @return 获取购物车明细
     */
    @Multipart
    @POST("/site/getShoppingCartDetail.action")
    fun getShoppingCartDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultShoppingCart>>

    /**
     *
     * @return 获取物资购物车
     */
    @POST("/site/getMaterialShoppingCart.action")
    fun getMaterialShoppingCart(): Observable<ResultPage<ResultShoppingCart>>

    /**
     *
     * @return 新增购物车物资信息
     */
    @Multipart
    @POST("/site/addToShoppingCart.action")
    fun addToShoppingCart(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return 更新购物车物资信息
     */
    @Multipart
    @POST("/site/updateShoppingCartMaterial.action")
    fun updateShoppingCartMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Adds a material-return line. updateMaterialReturnDetail edits such lines and
     * searchMaterialReturn lists them in a ResultMaterialReturn.
     */
    @Multipart
    @POST("/site/addMaterialReturnDetail.action")
    fun addMaterialReturnDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return
     * 更新物资返回
     */
    @Multipart
    @POST("/site/updateMaterialReturnDetail.action")
    fun updateMaterialReturnDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return
     * 获取物资返回的列表
     */
    @Multipart
    @POST("/site/searchMaterialReturn.action")
    fun searchMaterialReturn(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultMaterialReturn>

    /**
     *
     * @return
     * 新的物资返回记录
     */
    @Multipart
    @POST("/site/addNewReturn.action")
    fun addNewReturn(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *
     * @return
     * 新增请选单
     */
    @Multipart
    @POST("/site/addMaterialRequisition.action")
    fun addMaterialRequisition(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return
     * 更新需求清单
     */
    @Multipart
    @POST("/site/updateMaterialRequisitionStatus.action")
    fun updateMaterialRequisitionStatus(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return
     * 更新需求清单明细
     */
    @Multipart
    @POST("/site/updateMaterialRequisitionDetail.action")
    fun updateMaterialRequisitionDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return
     * 删除请选单
     */
    @Multipart
    @POST("/site/deleteMaterialRequisition.action")
    fun deleteMaterialRequisition(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *
     * @return
     * 获取配送单列表
     */
    @Multipart
    @POST("/site/getDeliveryByRequisition.action")
    fun getDeliveryByRequisition(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultDocSend>>

    /**
     *
     * @return
     * 修改配送单明细
     */
    @Multipart
    @POST("/site/updateDeliveryDetail.action")
    fun updateDeliveryDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * The path is generic, so which mapping is removed depends entirely on the entries the caller
     * puts in the map.
     */
    @Multipart
    @POST("/resource/deleteMap.action")
    fun deleteMap(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *  获取分包阶段日志
     */
    @Multipart
    @POST("/resource/getStageLog.action")
    fun getStageLog(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultStageLog>

    /**
     *  按照项目 获取主节点
     */
    @Multipart
    @POST("/resource/searchProjectStageBySite.action")
    fun searchProjectStageBySite(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultProjectStage>>

    /**
     *  设置/修改分包起止时间
     */
    @Multipart
    @POST("/resource/updateStage.action")
    fun updateStage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>


    /**
     *  获取场地年进度情况数据
     */
    @Multipart
    @POST("/resource/searchProjectStageBySiteAndYear.action")
    fun searchProjectStageBySiteAndYear(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultProjectStage>>


    /**
     *  获取用户年工作量
     */
    @Multipart
    @POST("/statistics/getWorkloadsByYear.action")
    fun getWorkloadsByYear(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.YearWorkRowsDTO>>

    /**
     *  获取机构下的所有场地
     */
    @Multipart
    @POST("/resource/findAllOrgSite.action")
    fun findAllOrgSite(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.SiteDTO>>

    /**
     * Returns ResultIdCard, a different model from the ResultIdCardInfo that uploadIdCard returns.
     * Data read back here and data returned by the upload are not interchangeable types.
     */
    @Multipart
    @POST("/resource/getIdcardByOperator.action")
    fun getIdcardByOperator(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultIdCard>

    /**
     *  删除人员出入信息
     */
    @Multipart
    @POST("/resource/deleteSiteExtrapointById.action")
    fun deleteSiteExtrapointById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<Any>>

    /**
     *  获取负责人的场地列表
     */
    @Multipart
    @POST("/resource/getSitesByLeader.action")
    fun getSitesByLeader(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultManHour.SiteDTO>>

    /**
     *  查找地点信息
     */
    @POST("/resource/getAllSite.action")
    fun getAllSite(): Observable<List<ResultManHour.SiteDTO>>

    /**
     *  业绩汇总
     *
     *  ---------------------------------年度业绩报表
     */
    @POST("/statistics/getAnnualList.action")
    fun getAnnualList(): Observable<List<ResultAnnual>>

    /**
     *  某年机构分包情况
     *  ---------------------------------年度业绩报表
     */
    @Multipart
    @POST("/statistics/getAnnualOrgs.action")
    fun getAnnualOrgs(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultAnnualOrgs>>

    /**
     *  某年某机构项目情况，连同这个年度的信息情况
     *  ---------------------------------年度业绩报表
     */
    @Multipart
    @POST("/statistics/getAnnualProject.action")
    fun getAnnualProject(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultAnnualProject>>


    /**
     *  某年某公司某分包情况
     *  ---------------------------------年度业绩报表
     */
    @Multipart
    @POST("/statistics/getAnnualSite.action")
    fun getAnnualSite(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultAnnualProject>>

    /**
     *  某年项目利润
     *  ---------------------------------年度业绩报表
     */
    @Multipart
    @POST("/statistics/getProjectAnnualProfit.action")
    fun getProjectAnnualProfit(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<ResultAnnualProfit>>

    /**
     *  年度结算
     *  ---------------------------------年度业绩报表
     */
    @Multipart
    @POST("/statistics/doAnnualSettlement.action")
    fun doAnnualSettlement(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     *  查找指定时刻的成本，人力成本，场地购物成本，场地打印机成本
     */
    @Multipart
    @POST("/statistics/getHistoryCost.action")
    fun getHistoryCost(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultHistoryCost>

    /**
     *     更新人员信息
     */
    @POST("https://gps.example:3000/map-cloud/api/cstz/gpsDevice/updateGpsDeviceWithPerson")
    fun updateGpsDeviceWithPerson(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<String>>


    /**
     *     获取用户的gps订单
     */
    @POST("https://gps.example:3000/map-cloud/api/cstz/order/getGpsOrderByUser")
    fun getGpsOrderByUser(
        @Body queryBody: RequestBody
    ): Observable<ResultData<List<ResultGpsOrder>>>


    /**
     *     获取gps跟踪信息
     */
    @POST("https://gps.example:3000/map-cloud/api/cstz/gpsDevice/getGpsLogInfo")
    fun getGpsLogInfo(
        @Body queryBody: RequestBody
    ): Observable<ResultData<List<ResultKpiGpsInfo>>>

    /**
     * 根据场地查找设备
     */
    @Multipart
    @POST("/resource/getDevicesByQuery.action")
    fun getDevicesByQuery(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultGpsDevice>>


    /**
     * 重新加载场地gps信息
     */
    @Multipart
    @POST("/resource/reloadSiteGpsInfo.action")
    fun reloadSiteGpsInfo(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * The full URL replaces the base URL for this call, so the request goes to the separate GPS
     * host, and the caller's raw body is posted as built. It yields ResultBean<Boolean>, whereas
     * getGpsOrderByUser and getGpsLogInfo return ResultData lists.
     */
    @POST("https://gps.example:3000/map-cloud/api/cstz/order/addGpsOrder")
    fun addGpsOrder(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<Boolean>>

    /**
     * Registers a device through the main server's /resource path and returns a Boolean inside
     * ResultBean. addDeviceManage returns a String instead.
     */
    @Multipart
    @POST("/resource/addDevice.action")
    fun addDevice(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<Boolean>>

    /**
     * Holiday entries are added and listed by a KPI id. updateHolidayById and deleteHolidayById
     * then act on single entries by their own id.
     */
    @Multipart
    @POST("/resource/addHolidayByKpiId.action")
    fun addHolidayByKpiId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Returns a bare array of ResultHoliday for the KPI id given in the map. As with other list
     * calls, only onError reports an HTTP failure.
     */
    @Multipart
    @POST("/resource/getHolidayByKpiId.action")
    fun getHolidayByKpiId(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultHoliday>>

    /**
     * Selects the entry by its own id rather than the KPI id used to add and list entries. The
     * caller must therefore hold an id taken from getHolidayByKpiId.
     */
    @Multipart
    @POST("/resource/updateHolidayById.action")
    fun updateHolidayById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Removes one holiday entry, selected by the entry's own id placed in the map.
     */
    @Multipart
    @POST("/resource/deleteHolidayById.action")
    fun deleteHolidayById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Batch counterpart of addMaterialBudget. It returns ResultUpload<ResultUpload.UpBudget>, the
     * same wrapper that addMaterials and addStorages use with their own nested types.
     */
    @Multipart
    @POST("/site/addMaterialBudgets.action")
    fun addMaterialBudgets(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultUpload<ResultUpload.UpBudget>>

    /**
     * Adds material storage with a plain ResultBean<String> reply. The batch call addStorages
     * returns a ResultUpload instead.
     */
    @Multipart
    @POST("/resource/addMaterialStorage.action")
    fun addMaterialStorage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Every value is a String placed in the URL query, with an empty POST body, so formatting
     * numbers is the caller's job. For example, paypercent "30" and payment "1500.00" go out as
     * paypercent=30&payment=1500.00, in declaration order after fkProjectOrgMap.
     */
    @POST("/resource/addPayLog.action")
    fun addPayLog(
        @Query("fkProjectOrgMap") fkProjectOrgMap: String,
        @Query("paypercent") paypercent: String,
        @Query("payment") payment: String,
        @Query("year") year: String,
        @Query("paymonth") paymonth: String,
        @Query("payday") payday: String
    ): Observable<ResultBean<String>>

    /**
     * Confirms the pay-log entry named by fkpaylog. The mapping key and year go along with it, all
     * as query parameters.
     */
    @POST("/resource/confirmPayLog.action")
    fun confirmPayLog(
        @Query("fkProjectOrgMap") fkProjectOrgMap: String,
        @Query("fkpaylog") fkpaylog: String,
        @Query("year") year: String
    ): Observable<ResultBean<String>>

    /**
     * Pages the pay history of one project–organisation mapping. addPayLog and updatePayLog take
     * the same fkProjectOrgMap key.
     */
    @POST("/resource/getPayLog.action")
    fun getPayLog(
        @Query("fkProjectOrgMap") fkProjectOrgMap: String
    ): Observable<ResultPage<ResultPayHistory>>

    /**
     * Refuses a pay log by fkpaylog alone, with no year or mapping key, unlike confirmPayLog.
     */
    @POST("/resource/refusePayLog.action")
    fun refusePayLog(
        @Query("fkpaylog") fkpaylog: String
    ): Observable<ResultBean<String>>

    /**
     * Takes the same query fields as addPayLog plus fkpaylog, which picks the entry. Because every
     * parameter is non-null, each update resends all fields, not only the changed ones.
     */
    @POST("/resource/updatePayLog.action")
    fun updatePayLog(
        @Query("fkProjectOrgMap") fkProjectOrgMap: String,
        @Query("fkpaylog") fkpaylog: String,
        @Query("paypercent") paypercent: String,
        @Query("payment") payment: String,
        @Query("year") year: String,
        @Query("paymonth") paymonth: String,
        @Query("payday") payday: String
    ): Observable<ResultBean<String>>

    /**
     * Creates a role from multipart fields. getAllRolesByOrg lists roles, and delRole removes
     * them.
     */
    @Multipart
    @POST("/resource/addRole.action")
    fun addRole(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Deletes a role. The role to delete can only be named by an entry in the map.
     */
    @Multipart
    @POST("/resource/delRole.action")
    fun delRole(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Pages the roles of an organisation as ResultManHour.RoleListDTO. The menus that a role
     * grants come from getMenusByRole.
     */
    @Multipart
    @POST("/resource/getAllRolesByOrg.action")
    fun getAllRolesByOrg(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.RoleListDTO>>

    /**
     * Pages the menus of one role as ResultMenuList, the same element type that getMenuList
     * returns as an unpaged list.
     */
    @Multipart
    @POST("/resource/getMenusByRole.action")
    fun getMenusByRole(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMenuList>>

    /**
     * Writes the menu assignment of a role. getMenusByRole reads it back, and getAllTreeMenu
     * supplies the full tree.
     */
    @Multipart
    @POST("/resource/newEditRoleMenu.action")
    fun newEditRoleMenu(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Takes no arguments and returns the whole menu tree as a ResultPage of ResultTreeMenu.
     */
    @POST("/resource/getAllTreeMenu.action")
    fun getAllTreeMenu(): Observable<ResultPage<ResultTreeMenu>>

    /**
     * Adds a site. findAllOrgSite, getSitesByLeader and getAllSite read sites back as
     * ResultManHour.SiteDTO.
     */
    @Multipart
    @POST("/resource/addSite.action")
    fun addSite(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Adds storages in a batch. It returns ResultUpload<ResultUpload.UpStorages> rather than the
     * plain ResultBean<String> of addMaterialStorage.
     */
    @Multipart
    @POST("/resource/addStorages.action")
    fun addStorages(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultUpload<ResultUpload.UpStorages>>

    /**
     * Posts under /site, not /resource like addMaterialStorage and addStorages, so it reaches a
     * different server handler despite the similar name.
     */
    @Multipart
    @POST("/site/addToStorage.action")
    fun addToStorage(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Binds a KPI role. The role and its target can only be identified by map entries.
     */
    @Multipart
    @POST("/resource/bindKpiRoleById.action")
    fun bindKpiRoleById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Pages the KPI roles. postKpiRolesList and delKpiRolesList change the same list.
     */
    @Multipart
    @POST("/resource/getKpiRolesList.action")
    fun getKpiRolesList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultKpiRoles>>

    /**
     * Writes KPI roles in one request. A part map carries one RequestBody per key, so the caller
     * must encode a list of roles into parts.
     */
    @Multipart
    @POST("/resource/postKpiRolesList.action")
    fun postKpiRolesList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Deletes KPI roles using the same map-only form as postKpiRolesList, with a
     * ResultBean<String> reply.
     */
    @Multipart
    @POST("/resource/delKpiRolesList.action")
    fun delKpiRolesList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Binds a material to a distributor through a different endpoint from
     * addMaterialDistributorMap, although both take the same map shape.
     */
    @Multipart
    @POST("/site/bindMaterialDistributor.action")
    fun bindMaterialDistributor(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Removes a material–distributor link created by addMaterialDistributorMap or
     * bindMaterialDistributor.
     */
    @Multipart
    @POST("/site/delMaterialDistributorMap.action")
    fun delMaterialDistributorMap(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Sets the status of a distributor. Both the status value and the distributor's identifier
     * travel as map entries.
     */
    @Multipart
    @POST("/site/setDistributorStatus.action")
    fun setDistributorStatus(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Confirms a budget. refuseBudget is the rejecting counterpart and takes the same form shape.
     */
    @Multipart
    @POST("/site/confirmBudget.action")
    fun confirmBudget(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Deletes a material return. submitMaterialReturn, just below, sends one onward instead.
     */
    @Multipart
    @POST("/site/delMaterialReturn.action")
    fun delMaterialReturn(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Submits a material return built with addNewReturn and addMaterialReturnDetail.
     */
    @Multipart
    @POST("/site/submitMaterialReturn.action")
    fun submitMaterialReturn(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Deletes a material record from the same set that updateMaterial and mergeMaterial work on.
     */
    @Multipart
    @POST("/site/deleteMaterial.action")
    fun deleteMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Merges material records. Which records merge into which can only be said through map
     * entries.
     */
    @Multipart
    @POST("/site/mergeMaterial.action")
    fun mergeMaterial(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Returns pages of ResultMaterials, the same type as getMaterialsByQuery, so either list can
     * feed the same display.
     */
    @Multipart
    @POST("/site/getMaterialsExist.action")
    fun getMaterialsExist(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterials>>

    /**
     * Raw-body counterpart of addMaterials: both decode to ResultUpload<ResultUpload.UpMaterial>,
     * but here the caller builds the whole body and its content type.
     */
    @POST("/site/uploadMaterials.action")
    fun uploadMaterials(
        @Body queryBody: RequestBody
    ): Observable<ResultUpload<ResultUpload.UpMaterial>>

    /**
     * Deletes a whole material budget. deleteMaterialBudgetDetail below removes a single line
     * instead.
     */
    @Multipart
    @POST("/site/deleteMaterialBudget.action")
    fun deleteMaterialBudget(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Deletes one budget line. The whole budget stays until deleteMaterialBudget is called.
     */
    @Multipart
    @POST("/site/deleteMaterialBudgetDetail.action")
    fun deleteMaterialBudgetDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Pages the change log of material budgets as ResultMaterialBudgetLog.
     */
    @Multipart
    @POST("/site/getMaterialBudgetLog.action")
    fun getMaterialBudgetLog(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultMaterialBudgetLog>>

    /**
     * Changes the organisation tied to a budgeted material, using the map-only form.
     */
    @Multipart
    @POST("/site/updateBudgetMaterialOrg.action")
    fun updateBudgetMaterialOrg(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Returns budget statistics inside ResultData rather than a page or a bare list.
     */
    @Multipart
    @POST("/site/getBudgetStat.action")
    fun getBudgetStat(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<ResultBudgetStat>>

    @Multipart
    @POST("/statistics/getBudgetProjectBySite.action")
    fun getBudgetProjectBySite(
        @Part("fkSite") body: RequestBody
    ): Observable<List<ResultManHour.ProjectDTO>>

    /**
     * Deletes one requisition line. deleteMaterialRequisition removes a whole requisition.
     */
    @Multipart
    @POST("/site/deleteMaterialRequisitionDetail.action")
    fun deleteMaterialRequisitionDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Returns the lines of a requisition as a bare array of the nested MaterialRequisition type.
     */
    @Multipart
    @POST("/site/getMaterialRequisitionDetail.action")
    fun getMaterialRequisitionDetail(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultMaterialRequisition.MaterialRequisition>>

    /**
     * Submits a material delivery. updateDeliveryStatus and updateDeliveryDetail change deliveries
     * after they exist.
     */
    @Multipart
    @POST("/site/submitMaterialDelivery.action")
    fun submitMaterialDelivery(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Decodes the partitions of a project as ResultMaterialPartition, unlike the per-material
     * ResultPartitionList.
     */
    @Multipart
    @POST("/site/getPartitionListByProject.action")
    fun getPartitionListByProject(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultMaterialPartition>

    /**
     * Reads the purchase storage control list into ResultControlList. updatePurchaseStorageControl
     * writes to it.
     */
    @Multipart
    @POST("/site/getPurchaseStorageControlList.action")
    fun getPurchaseStorageControlList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultControlList>

    /**
     * Updates purchase storage control using the same map-only form as the other /site writes.
     */
    @Multipart
    @POST("/site/updatePurchaseStorageControl.action")
    fun updatePurchaseStorageControl(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Returns purchase totals as ResultPurchaseTotal, a separate type from the monthly and daily
     * ResultPurchaseCount lists.
     */
    @Multipart
    @POST("/site/getPurchaseTotalCount.action")
    fun getPurchaseTotalCount(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPurchaseTotal>

    /**
     * Shares its path with getContentsBySys below. This variant sends an empty POST body with no
     * multipart encoding, so the server receives no filter fields.
     */
    @POST("/resource/getAllContents.action")
    fun getAllContents(): Observable<List<ResultContentList>>

    /**
     * Same endpoint as getAllContents but multipart, so the caller can add filter entries; both
     * decode to List<ResultContentList>. An empty map fails to build instead of falling back to
     * the unfiltered call.
     */
    @Multipart
    @POST("/resource/getAllContents.action")
    fun getContentsBySys(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<List<ResultContentList>>

    /**
     * Changes the status of a job content. The content and its new status both travel as map
     * entries.
     */
    @Multipart
    @POST("/resource/updateJobContentStatus.action")
    fun updateJobContentStatus(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Reads job experience into ResultJobExperience, the single-object model, rather than the
     * ResultJobExperience2 lists of the yearly queries.
     */
    @Multipart
    @POST("/resource/getJobExperienceByUserAndTime.action")
    fun getJobExperienceByUserAndTime(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultJobExperience>

    /**
     * Returns ResultJobScore. Any user or period filter can only come from the map.
     */
    @Multipart
    @POST("/resource/getJobScorePercent.action")
    fun getJobScorePercent(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultJobScore>

    /**
     * Returns ResultUserScore for the user given in the map.
     */
    @Multipart
    @POST("/resource/getUserScore.action")
    fun getUserScore(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultUserScore>

    /**
     * Returns one user as ResultManHour.UserDTO inside ResultData, the same user model that
     * getUsersByQuery returns in pages.
     */
    @Multipart
    @POST("/resource/getUserById.action")
    fun getUserById(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultData<ResultManHour.UserDTO>>

    /**
     * Reinstates a user. It is a separate endpoint from deleteUser, which takes query parameters
     * instead of a part map.
     */
    @Multipart
    @POST("/resource/reinstatedUser.action")
    fun reinstatedUser(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Replies with ResultBean<Boolean> rather than the String payload most write calls here use.
     */
    @Multipart
    @POST("/resource/reBackInfoRecords.action")
    fun reBackInfoRecords(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<Boolean>>

    /**
     * Pages ResultManHour.ProjectDTO, whereas searchSiteWithProject pages SiteDTO, so the two
     * results need different handling.
     */
    @Multipart
    @POST("/resource/searchFinshSiteWithProject.action")
    fun searchFinshSiteWithProject(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.ProjectDTO>>

    /**
     * Pages personnel work as ManHourRowsDTO, the same row type that getSettlementBillMonthData
     * returns as a plain list.
     */
    @Multipart
    @POST("/statistics/searchPersonnelWorks.action")
    fun searchPersonnelWorks(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultManHour.ManHourRowsDTO>>

    /**
     * Yearly profit totals as ResultProfitTotalYear. getProfitTotalList takes no year and returns
     * a different type.
     */
    @Multipart
    @POST("/statistics/getProfitTotalByYear.action")
    fun getProfitTotalByYear(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultProfitTotalYear>

    /**
     * Pages the settlements of a user. getAllSettlementByUser returns the same ResultSettlement
     * type as a bare list.
     */
    @Multipart
    @POST("/expense/getUserSettlementList.action")
    fun getUserSettlementList(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultPage<ResultSettlement>>

    /**
     * Takes no arguments and returns a string result. The selection it reports is changed through
     * changeOrg.
     */
    @POST("/resource/getSelectOrg.action")
    fun getSelectOrg(): Observable<ResultBean<String>>

    /**
     * A GET with no parameters, so the request is just the URL; Retrofit forbids a body on GET.
     * getLoanCount is the other GET here.
     */
    @GET("/resource/getToDoCount.action")
    fun getToDoCount(): Observable<ResultTodoCount>

    /**
     * Updates a binding. What is bound to what must be spelled out in the map entries.
     */
    @Multipart
    @POST("/resource/updateBind.action")
    fun updateBind(
        @PartMap queryBody: Map<String, RequestBody>?
    ): Observable<ResultBean<String>>

    /**
     * Updates an organisation from a raw body the caller builds, so no form encoding is added.
     */
    @POST("/resource/updateOrg.action")
    fun updateOrg(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<String>>

    @Multipart
    @POST("/resource/uploadProjectPic.action")
    fun uploadProjectPic(
        @PartMap queryBody: Map<String, RequestBody>?,
        @Part file: MultipartBody.Part
    ): Observable<ResultBean<String>>

    /**
     * Uploads storage data from a raw body. Unlike addStorages, it returns a plain
     * ResultBean<String>.
     */
    @POST("/resource/uploadStorage.action")
    fun uploadStorage(
        @Body queryBody: RequestBody
    ): Observable<ResultBean<String>>

}
