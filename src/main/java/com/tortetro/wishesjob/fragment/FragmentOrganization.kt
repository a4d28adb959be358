/*
 * Shows the organization tab's menu list, built from the shared static Const.menuList. The list
 * keeps only parent menus that have a positive privilegeVal and at least one child with a positive
 * privilegeVal. lazyInit sets up the list, renders it once, and renders it again whenever the
 * activity-scoped MainViewModel emits a to-do count. Retrying from the empty layout fetches the
 * menus through ApiService, stores them in Const.menuList on the main thread and re-renders.
 * Tapping a child menu starts the activity mapped to its pkid, passing the menu's privilege,
 * all-data flag and name as extras.
 */
package com.tortetro.wishesjob.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.OrgMenuChildAdapter
import com.tortetro.wishesjob.adapter.OrgMenuListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.api.exception.RetrofitException
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentOrganizationBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.MainViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentOrganization : LazyFragment() {

    /**
     * activityViewModels shares this MainViewModel with the host activity and its other fragments,
     * so count updates made elsewhere reach this fragment.
     */
    private val mViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; setStatusBar and lazyInit read it, so they must run after the view
     * is created.
     */
    private lateinit var mBinding: FragmentOrganizationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_organization, container, false)
        return mBinding.root
    }

    override fun setStatusBar(): View? {
        ImmersionBar.setStatusBarView(this, mBinding.statusBar)
        return null
    }

    override fun lazyInit() {
        initView()
        // Any to-do count change rebuilds the adapter from Const.menuList; the emitted count
        // itself is ignored.
        mViewModel.toDoCountLiveData.observe(this) {
            initMenus()
        }
        // Renders at once so the list appears even if the LiveData holds no value yet.
        initMenus()
    }

    private fun initView() {
        mBinding.emptyLayout.setOnRetryListener {
            getMenuList()
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                true
            )
        )
    }

    private fun initMenus() {
        // A null or empty list shows the empty layout, whose retry listener fetches the menus.
        if (Const.menuList.isNullOrEmpty()) {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.emptyLayout.visibility = View.VISIBLE
        } else if (Const.menuList != null) {
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.emptyLayout.visibility = View.GONE
            // Each call builds a new adapter from the filtered list and replaces the previous one.
            val menus = checkPrivilegeVal(Const.menuList!!)
            val menuAdapter = OrgMenuListAdapter(false, menus,
                object : OrgMenuChildAdapter.MenuChildClickListener {
                    override fun onMenuChildClick(parentId: Int, menu: ResultMenuList) {
                        Logger.i("onMenuChildClick --------- $menu")
                        // A pkid with no entry in mMenuActivityMap only shows a toast and starts
                        // nothing.
                        Const.mMenuActivityMap[menu.pkid]?.let { cls ->
                            Intent(context, cls).let { intent ->
                                intent.putExtra("KEY_PRIVILEGE", menu.privilegeVal)
                                intent.putExtra("KEY_PRIVILEGE_ALL", menu.isAllData)
                                intent.putExtra("KEY_PAGE_TITLE", menu.name)
                                startActivity(intent)
                            }
                        } ?: SingleToast.show(requireContext(), "敬请期待")
                    }
                }
            )
            mBinding.recyclerView.adapter = menuAdapter
        }
    }

    /**
     * For example, a parent with privilegeVal 1 and children at 0 and 2 is kept. A parent at 0,
     * with no children, or with every child at 0 is dropped. Children are not filtered, and kept
     * parents are passed on unchanged.
     */
    private fun checkPrivilegeVal(menuList: List<ResultMenuList>): List<ResultMenuList> {
        val listResult = ArrayList<ResultMenuList>()
        for (menu in menuList) {   // 父菜单
            if (menu.privilegeVal > 0 && !menu.childMenuList.isNullOrEmpty()) {
                menu.childMenuList?.let { child ->
                    if (child.any { it.privilegeVal > 0 }) {    // 子菜单中含等级
                        listResult.add(menu)
                    }
                }
            }
        }
        return listResult
    }

    private fun getMenuList() {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.getMenuList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<List<ResultMenuList>>>() {
                override fun onNext(t: ResultBean<List<ResultMenuList>>) {
                    // Only stores the result; the menus are rendered in onComplete.
                    Const.menuList = t.result
                }

                // Errors that are not RetrofitException leave the empty layout text unchanged.
                // Calling onComplete makes errors share the loading dismissal and re-render, so
                // with no cached menus the empty layout shows again.
                override fun onError(e: Throwable) {
                    if (e is RetrofitException) {
                        mBinding.emptyLayout.setDescByRetrofitError(e.error)
                    }
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                    // 根据菜单内容显示
                    initMenus()
                }
            }))
    }
}
