/*
 * Builds the document-purchase home screen: a title bar, an approve-settings button that may be
 * shown, and a tab pager whose pages depend on whether the logged-in user is a destination of a
 * process point. lazyInit starts getProcessDetail. That call fetches the user's processes, keeps
 * the detail of the first one with functiontype 2 in mResultProcessPointList, and then calls
 * initPager to build either four tabs or two. loadApproveList fetches to-do counts and puts red
 * number badges on the approval and in-storage tabs. It runs on every onResume and again right
 * after the tabs are built. The selected tab index is written to and read from the hosting
 * DocumentBuyActivity.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBuyActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentDocReceiveHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.model.net.ResultTodoCount
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentDocBuyHome : LazyFragment() {

    /**
     * Assigned in onCreateView, so any use before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentDocReceiveHomeBinding
    /**
     * Stays null until getProcessDetail delivers onNext, and stays null when that request fails.
     */
    private var mResultProcessPointList: ResultProcessPointList? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_doc_receive_home,container,false)
        mBinding.titleBar.setText(R.string.document_buy)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only decides whether the approve button is visible; its click listener is attached later
        // in lazyInit.
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // A null privilege value counts as 0, so the button keeps the visibility the layout gives
        // it. The cast throws if the host is not a BaseActivity.
        if (((activity as BaseActivity).mPagePrivilegeVal ?: 0) >= 0b01111) {
            if ((activity as BaseActivity).mPagePrivilegeIsAll == 1) {
                mBinding.btnApprove.visibility = View.VISIBLE
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.btnApprove.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentApproveSet::class.java, Bundle().apply {
                putString("page","2")
            })
        }
        // The pager is built only after this request finishes or fails, because the tab set
        // depends on its result.
        getProcessDetail()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the tabs may not exist yet, so tabCount is 0, getTabAt returns null
        // and no badge is touched.
        loadApproveList()
    }

    private fun initPager() {
        var canApprove = false

        // Runs the else branch with a toast and builds no tabs when no detail arrived or its point
        // list is null.
        if (mResultProcessPointList != null && mResultProcessPointList!!.processPointList != null) {
            // With no logged-in user the method returns silently, with no toast and no tabs.
            val loginUser = AppRoom.getLoginUser() ?: return
            val pointList = mResultProcessPointList!!.processPointList
            if (pointList != null) {
                // The user may approve if a process point targets their role (3) or themselves (4)
                loop@ for (point in pointList) {
                    when (point.destinationtype) {
                        3 -> {
                            if (Const.roleList != null) {
                                // forEach does not stop at the first match, so if several roles
                                // share the id, the last one sets mName and mDesc.
                                Const.roleList!!.forEach { role ->
                                    if (role.pkid.toString() == point.destinationid) {
                                        point.mName = role.name
                                        point.mDesc = role.name
                                    }
                                }
                            }
                            // Roles are matched by name, not by id, and an empty role_name never
                            // grants approval.
                            if (loginUser.role_name.isNotEmpty() && loginUser.role_name == point.mName) {
                                canApprove = true
                                break@loop
                            }
                        }
                        4 -> {
                            if (loginUser.pkid.toString() == point.destinationid) {
                                canApprove = true
                                break@loop
                            }
                        }
                    }
                }
            }
        } else {
            SingleToast.show(requireContext(), "无法确定用户角色~~")
            return
        }

        val fragments = mutableListOf<Fragment>()

        // The order of these pages must match the titles in the TabLayoutMediator below and the
        // badge indices used in loadApproveList.
        if (canApprove) {
            fragments.apply {
                add(FragmentDocBuyShopping())
                add(FragmentDocBuyList().apply {
                    arguments = Bundle().apply {
                        putString("status","2")
                    }
                })
                add(FragmentDocBuyList().apply {
                    arguments = Bundle().apply {
                        putString("status","toStorage")
                    }
                })
                add(FragmentDocBuyList().apply {
                    arguments = Bundle().apply {
                        putString("status","complete")
                    }
                })
            }
        } else {
            fragments.apply {
                add(FragmentDocBuyList().apply {
                    arguments = Bundle().apply {
                        putString("status","toStorage")
                    }
                })
                add(FragmentDocBuyList().apply {
                    arguments = Bundle().apply {
                        putString("status","complete")
                    }
                })
            }
        }
        mBinding.viewPager.apply {
            adapter = MainPageAdapter(requireActivity(),fragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    (activity as DocumentBuyActivity).tabIndex = position
                }
            })
            AppUtil.desensitization(this)
        }
        // The title lambda reads the same canApprove flag as the fragment list, so titles and
        // pages stay in step; attach must follow setting the adapter.
        TabLayoutMediator(mBinding.tabLayout,mBinding.viewPager){ tab, position ->
            if (canApprove) {
                when (position) {
                    0 -> tab.setText(R.string.document_receive_operate)
                    1 -> tab.setText(R.string.document_receive_approve)
                    2 -> tab.setText(R.string.document_buy_in)
                    3 -> tab.setText(R.string.document_receive_finish)
                }
            } else {
                when (position) {
                    0 -> tab.setText(R.string.document_buy_in)
                    1 -> tab.setText(R.string.document_receive_finish)
                }
            }
        }.attach()

        val tabIndex = (activity as DocumentBuyActivity).tabIndex
        // Jumps without animation to the saved tab. Index 0 is already the default, so it is
        // skipped.
        if (tabIndex != 0) {
            mBinding.viewPager.setCurrentItem(tabIndex,false)
        }
        // Refreshes the badges now that the tabs exist, since the onResume call may have found
        // none.
        loadApproveList()
    }

    private fun getProcessDetail() {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getProcessByUser(null,null)
                .flatMap {
                    if (it.rows != null) {
                        it.rows!!.forEach { id ->
                            if (id.functiontype == "2".toInt()) {
                                return@flatMap ApiService.getProcessDetail(id.pkid.toString())
                            }
                        }
                    }
                    Observable.just(ResultProcessPointList())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessPointList>(){
                    override fun onNext(result: ResultProcessPointList) {
                        mResultProcessPointList = result
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getProcessDetail -- $e")
                        // Sends errors to onComplete, so the loading dialog is still dismissed and
                        // initPager still runs, showing the toast if no detail was stored.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        initPager()
                    }
                }))
    }

    /**
     * Runs on every onResume, so the badge counts refresh each time the page becomes visible, and
     * once the tabs are built.
     */
    fun loadApproveList() {
        mCompositeDisposable.add(
            ApiService.getPurchaseTodoCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultTodoCount>(){
                    override fun onNext(result: ResultTodoCount) {
                        if (result.toApprovalCount > 0) {
                            // The approval badge exists only in the four-tab layout, where tab 1
                            // is the approval page.
                            if (mBinding.tabLayout.tabCount > 2) {
                                mBinding.tabLayout.getTabAt(1)?.orCreateBadge?.let {
                                    it.number = result.toApprovalCount
                                    it.badgeTextColor = Color.WHITE
                                    it.backgroundColor = Color.parseColor("#F23C3C")
                                }
                            }
                        } else {
                            if (mBinding.tabLayout.tabCount > 2) {
                                mBinding.tabLayout.getTabAt(1)?.removeBadge()
                            }
                        }
                        if (result.toInstorageCount > 0) {
                            // The in-storage page is at index 2 with four tabs and at index 0 with
                            // two. For example, tabCount 4 puts the badge on tab 2, and tabCount 2
                            // puts it on tab 0.
                            mBinding.tabLayout.getTabAt(if (mBinding.tabLayout.tabCount>2) 2 else 0)?.orCreateBadge?.let {
                                it.number = result.toInstorageCount
                                it.badgeTextColor = Color.WHITE
                                it.backgroundColor = Color.parseColor("#F23C3C")
                            }
                        } else {
                            mBinding.tabLayout.getTabAt(if (mBinding.tabLayout.tabCount>2) 2 else 0)?.removeBadge()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseTodoCount -- $e")
                        // onComplete does nothing, so a failed count request is only logged and
                        // the existing badges stay as they were.
                        onComplete()
                    }

                    override fun onComplete() {

                    }

                }))
    }
}
