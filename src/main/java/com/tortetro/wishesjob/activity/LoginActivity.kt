/*
 * Drives login from a fragment container that starts with the code-login fragment. Calls go
 * through ApiService with RxJava on the IO scheduler, results are observed on the main thread, and
 * each subscription joins mCompositeDisposable. The success path runs login, then loginSucceed,
 * then beforeGoHomePage, which preloads shared data into Const and AppRoom. It ends in goHomePage,
 * which opens MainActivity and finishes this one.
 */
package com.tortetro.wishesjob.activity

import android.content.Intent
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.login.FragmentLoginByCode
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function6
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class LoginActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding
    private var userPhone = ""

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentLoginByCode::class.java)
    }

    override fun getFragmentContainerViewId() = R.id.fragmentContainer

    fun login(phone:String, password: String, loginType: String) {
        showLoading()
        mCompositeDisposable.add(ApiService.login(phone, password, loginType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>(){
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    Logger.i("login -- $e")
                    // onComplete is empty here, so a failed request only logs and closes the
                    // loading dialog.
                    onComplete()
                    dismissLoading()
                }

                override fun onNext(result: ResultBean<Boolean>) {
                    // Only a result of exactly true counts as success; false or null shows the
                    // server message and closes the dialog.
                    if (result.result == true) {
                        loginSucceed(phone, result)
                    } else {
                        SingleToast.show(this@LoginActivity, "${result.message}")
                        dismissLoading()
                    }
                }
            }))
    }

    private fun loginSucceed(phone: String, result: ResultBean<Boolean>) {
        // The token is stored only when the response carries one; preloading starts either way.
        result.token?.let { AppRoom.setLoginToken(phone, it) }
        userPhone = phone
        beforeGoHomePage(phone)
    }

    /**
     * Asks the server to send a login code; the response is ignored and errors are only logged, so
     * callers get no feedback here.
     */
    fun getLoginCode(phone: String) {
        mCompositeDisposable.add(ApiService.getLoginCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    Logger.i("getLoginCode -- $e")
                }

                override fun onNext(t: ResultBean<Boolean>) {

                }
            }))
    }

    // Preloads shared data before entering the home page; navigation happens even if a request fails
    private fun beforeGoHomePage(phone: String) {
        // These six requests are only built here; they run when the zip below is subscribed.
        val systemType = ApiService.getSystemType()
        val menuList = ApiService.getMenuList()
        val allContents = ApiService.getAllContents()
        val annualList = ApiService.getAnnualList()
        val allRolesByOrg = ApiService.getAllRolesByOrg()
        val usersByQuery = ApiService.getUsersByQuery(phone, null, "1", "1")

        // zip waits for one item from every source and combines them once. The combiner runs
        // before observeOn, so it does not run on the main thread.
        mCompositeDisposable.add(Observable.zip(systemType, menuList, allContents, annualList, allRolesByOrg, usersByQuery, Function6{
            types: List<ResultManHour.SystemTypeDTO>, menu: ResultBean<List<ResultMenuList>>, contents:List<ResultContentList>,
            annuals:List<ResultAnnual>, roles:ResultPage<ResultManHour.RoleListDTO>, users:ResultPage<ResultManHour.UserDTO> ->

            Const.systemTypeList = types
            Const.menuList = menu.result
            Const.projectContentList = contents
            Const.annualList = annuals
            // Only the first matching user is saved, and only when rows is non-empty; roleList
            // also keeps its previous value when no roles come back.
            if (!users.rows.isNullOrEmpty())
                AppRoom.updateLoginUser(users.rows!![0])
            if (!roles.rows.isNullOrEmpty())
                Const.roleList = roles.rows

            if (Const.systemTypeList != null) {
                for (dto in Const.systemTypeList!!) {
                    // A colour string that Color.parseColor rejects is skipped and that entry
                    // keeps its colorInt, so one bad value does not fail the zip.
                    try {
                        dto.colorInt = Color.parseColor(dto.color)
                    } catch (e: Exception) {}
                }
            }
            ""
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>(){
                override fun onComplete() {
                    goHomePage()
                }

                override fun onError(e: Throwable) {
                     // If any source fails, the combiner never runs, so none of the fields above
                     // are updated before this navigates.
                     onComplete()
                }

                override fun onNext(t: String) {}

            })
        )
    }

    private fun goHomePage() {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity is told it was opened from login; finish removes this screen from the back
        // stack.
        intent.putExtra("fromLogin", true)
        startActivity(intent)
        finish()
    }
}
