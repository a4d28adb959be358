/*
 * Shows the approval settings for the current project of the host, which must be a
 * ProjectListActivity: site and project name at the top, and a tabbed pager of three
 * FragmentProjectApproveSetting pages. On lazy init it requests the user's process points and
 * selected organization and writes the results onto the host activity. It then builds the pages
 * once, as soon as either request ends, whether by success or error. A tab change is refused while
 * the current page's canSwitchOther returns false.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectListApprovesetBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProcessByUser
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentProjectApproveSetHome : LazyFragment() {

    private lateinit var mBinding: FragmentProjectListApprovesetBinding
    /**
     * Holds the three pages once they are built; because it is then non-empty, initPager returns
     * early on later calls.
     */
    private var mFragments: MutableList<FragmentProjectApproveSetting> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_project_list_approveset,
            container,
            false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        (activity as ProjectListActivity).mProjectListItem?.let {
            mBinding.tvAddress.text = it.project?.site?.siteName.toString()
            // If the project has no firstSystemType, 1 is passed instead.
            mBinding.tvProject.setTextWithNature(
                it.project?.projectName.toString(),
                it.project?.firstSystemType ?: 1
            )
        }

        getProcessByUser()

    }

    private fun getProcessByUser() {
        // If either the site name or the project name is missing, it returns before loading is
        // shown, so no request runs and the pager is never built.
        val site = (activity as ProjectListActivity).mProjectListItem?.project?.site?.siteName ?: return
        val projectName = (activity as ProjectListActivity).mProjectListItem?.project?.projectName ?: return

        (activity as BaseActivity).showLoading()

        // Zips the process list with the organization request, so apply runs only when both have
        // answered. apply writes its results straight onto the host activity, and its value "ok"
        // is unused. The rows replace mProjectPointList only when they are non-empty, and
        // mUserFkorganization is set only when result is "success".
        mCompositeDisposable.add(
            Observable.zip(
                ApiService.getProcessByUser(site, projectName),
                ApiService.getSelectOrg(),  // 在这里一起调用 这个接口
                object :
                    BiFunction<ResultPage<ResultProcessByUser>, ResultBean<String>, String> {
                    override fun apply(t1: ResultPage<ResultProcessByUser>, t2: ResultBean<String>): String {
                        if(!t1.rows.isNullOrEmpty())
                            (activity as ProjectListActivity).mProjectPointList = t1.rows
                        if(t2.result == "success")
                            (activity as ProjectListActivity).mUserFkorganization = t2.fkorganization
                        return "ok"
                    }
                }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(t: String) {}

                    // An error in either zipped request still reaches initPager, so the pages
                    // appear even without data.
                    override fun onError(e: Throwable) { onComplete() }

                    override fun onComplete() = initPager()
                })
        )

        // A second, standalone process request also writes mProjectPointList, here even when rows
        // is empty or null, and it builds the pages on completion or error.
        mCompositeDisposable.add(
        ApiService.getProcessByUser(site,projectName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultProcessByUser>>(){
                override fun onComplete() = initPager()
                override fun onError(e: Throwable) {
                    Logger.i("getProcessByUser -- $e")
                    onComplete()
                }
                override fun onNext(result: ResultPage<ResultProcessByUser>) {
                    (activity as ProjectListActivity).mProjectPointList = result.rows
                }
        }))

    }

    private fun initPager() {
        // Both requests call this; the pages are built only once.
        if (mFragments.isNotEmpty()) return

        // An empty or missing point list shows a toast and hides loading, but the pages below are
        // still created.
        if((activity as ProjectListActivity).mProjectPointList.isNullOrEmpty()) {
            SingleToast.show(requireContext(),R.string.app_data_empty)
            (activity as BaseActivity).dismissLoading()
        }

        mFragments.add(FragmentProjectApproveSetting().apply {
            arguments = Bundle().apply {  putString("page","1") }
        })
        mFragments.add(FragmentProjectApproveSetting().apply {
            arguments = Bundle().apply {  putString("page","3") }
        })
        mFragments.add(FragmentProjectApproveSetting().apply {
            arguments = Bundle().apply {  putString("page","4") }
        })

        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mFragments)
        AppUtil.desensitization(mBinding.viewPager)

        // Captured by the listener below, it holds the page that was last allowed to show,
        // starting at the first tab.
        var currentPosition = 0

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    // When a switch is refused, reselecting the old tab fires this callback again
                    // with the same position. For example, a refused move from tab 0 fires it with
                    // 0, and this return stops the loop.
                    if(currentPosition == it.position) return

                    // The page being left decides, through canSwitchOther, whether switching away
                    // is allowed.
                    if(!mFragments[currentPosition].canSwitchOther())
                    {
                        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(currentPosition))
                        SingleToast.show(requireContext(),"修改未保存，请先保存")
                        return@let
                    }

                    currentPosition = it.position
                    mBinding.viewPager.currentItem = currentPosition
                }
            }
        })

    }

}
