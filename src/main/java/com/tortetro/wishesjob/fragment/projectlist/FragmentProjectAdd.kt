/*
 * Lets the user create a project by choosing a site from a popup, typing a project name and
 * ticking system types in a three-column grid, then posting them with ApiService.addProject.
 * lazyInit wires the views and starts loadSystemType, whose list fills the adapter. clickSave
 * checks the form before addProject runs. The adapter's selected items are positions in
 * mSystemTypeList, so the list and the adapter data must stay in the same order. On success the
 * fragment asks ProjectListActivity to open FragmentProjectListHome with a "site/project" search
 * string.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SystemTypesRadioAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectlistAddBinding
import com.tortetro.wishesjob.dialog.ChooseSitePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Listeners and the adapter exist only after the LazyFragment base calls lazyInit, and
 * mCompositeDisposable is inherited rather than declared here.
 */
class FragmentProjectAdd : LazyFragment() {
    private lateinit var mBinding: FragmentProjectlistAddBinding
    private var mChooseSitePopWindow: ChooseSitePopWindow? = null
    private var mAdapter: SystemTypesRadioAdapter? = null
    /**
     * Set only by the site popup callbacks, so clickSave rejects the form while this is null, even
     * if the site field holds text.
     */
    private var mSite: ResultManHour.SiteDTO? = null
    /**
     * Kept in server order, because addProject maps the adapter's selected positions back to pkids
     * through this list.
     */
    private var mSystemTypeList: List<ResultManHour.SystemTypeDTO?>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework attaches the returned root view itself.
        mBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_projectlist_add,
            container, false
        )
        mBinding.titleBar.setText(R.string.project_list_add)
        return mBinding!!.root
    }
    override fun lazyInit() {
        mBinding!!.titleBar.setOnBackListener { requireActivity()!!.onBackPressed() }
        // Tapping the site field opens the site chooser instead of relying on typed input.
        mBinding!!.etSiteName.setOnClickListener { clickSite() }
        mBinding!!.btnSave.setOnClickListener { clickSave() }
        mAdapter = SystemTypesRadioAdapter()
        mAdapter!!.setCanEdit(true)
        mAdapter!!.setOnItemClickListener { view -> }
        mBinding!!.recyclerView.setAdapter(mAdapter)
        mBinding!!.recyclerView.setLayoutManager(
            GridLayoutManager(
                requireContext(),
                3
            )
        )
        // Both spacings are 35 mm, converted to pixels for the current screen by AutoSizeUtils.
        mBinding!!.recyclerView.addItemDecoration(
            SpaceGLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(),
                    35f
                ), AutoSizeUtils.mm2px(requireContext(), 35f), false
            )
        )
        loadSystemType()
    }

    private fun clickSave() {
        // Saving needs non-empty site text, a chosen site object, a non-empty project name and at
        // least one selected system type; any miss shows one toast and stops.
        if (mBinding!!.etSiteName.text.length == 0
            || mSite == null
            || mBinding!!.etProjectName.text.length == 0
            || mAdapter!!.selectedItems.isEmpty()
        ) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        addProject()
    }

    private fun clickSite() {
        if (mChooseSitePopWindow == null) {
            // The popup is built on the first tap only and reused afterwards, so later taps show
            // the same instance.
            mChooseSitePopWindow = ChooseSitePopWindow(requireContext(), true, null, object : ChooseSitePopWindow.SiteCallBack {
                override fun onSelected(site: ResultManHour.SiteDTO) {
                    mSite = site
                    mBinding!!.etSiteName.setText(site!!.siteName.toString())
                }

                // A site created in the popup gets only pkid and name. pkid.toInt() throws
                // NumberFormatException if the string is not a whole number.
                override fun onCreated(description: String, pkid: String) {
                    val site: ResultManHour.SiteDTO = ResultManHour.SiteDTO()
                    site.pkid = pkid.toInt()
                    site.siteName = description
                    mSite = site
                    mBinding!!.etSiteName.setText(description)
                }
            })
        }
        mChooseSitePopWindow?.show()
    }

    private fun addProject() {
        (activity as ProjectListActivity?)!!.showLoading("保存中..")
        // For site text "North" and project "Hall" this gives "North/Hall", which becomes the home
        // fragment's search string on success.
        val searchStr = mBinding!!.etSiteName.text.toString() + "/" + mBinding!!.etProjectName.text.toString() + ""
        var systemtypeids_itemvalue = ""
        // Each selected position appends its pkid and a comma; for example, positions 0 and 2 with
        // pkids 5 and 9 give "5,9,".
        mAdapter?.selectedItems?.forEach { value ->
            if (mSystemTypeList != null) {
                val systemTypeDTO = mSystemTypeList!![value]
                if (systemTypeDTO != null) {
                    systemtypeids_itemvalue = systemtypeids_itemvalue + systemTypeDTO!!.pkid + ","
                }
            }
        }
        if (systemtypeids_itemvalue.length > 1) {
            // The trimmed result is not kept; the ids are sent with the trailing comma
            systemtypeids_itemvalue.substring(0, systemtypeids_itemvalue.lastIndex - 1)
        }
        mCompositeDisposable!!.add(
            ApiService.addProject(
                mSite!!.pkid.toString(), mBinding!!.etProjectName.text.toString(),
                systemtypeids_itemvalue, "0", "0", "0", "0", "0"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())!!
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(resultBean: ResultBean<String>) {
                        (activity as BaseActivity?)!!.dismissLoading()
                        SingleToast.show(requireContext(), resultBean.message.toString())
                        // The server message is toasted in every case, but only the exact result
                        // "success" leaves the form.
                        if (resultBean.result == "success") {
                            // 跳到搜索首页
                            val activity = activity as ProjectListActivity?
                            val args = Bundle()
                            args.putString("searchStr", searchStr)
                            // The search string travels in the Bundle under the key "searchStr".
                            activity!!.topFragment(
                                FragmentProjectListHome::class.java,
                                args
                            )
                        }
                    }

                    // On failure the form stays filled in, so the user can press save again.
                    override fun onError(e: Throwable) {
                        Logger.i("addProject -- $e")
                        (activity as BaseActivity?)!!.dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    private fun loadSystemType() {
        // Clearing first means a reload never shows types from an earlier response alongside the
        // new ones.
        mSystemTypeList = null
        mAdapter?.clearData()
        mCompositeDisposable!!.add(
            ApiService.getSystemType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())!!
                .subscribeWith(object : DisposableObserver<List<ResultManHour.SystemTypeDTO?>?>() {
                    // The list is only stored here; the adapter is filled once the stream finishes
                    // in onComplete.
                    override fun onNext(systemTypeDTOs: List<ResultManHour.SystemTypeDTO?>) {
                        mSystemTypeList = systemTypeDTOs
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadSystemType -- $e")
                        // Routing errors through onComplete means a list that arrived before the
                        // error is still shown.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (mSystemTypeList != null) {
                            val dataList: MutableList<String?> = ArrayList<String?>()
                            if (mSystemTypeList != null) {
                                for (systemTypeDTO in mSystemTypeList!!) {
                                    dataList.add(systemTypeDTO!!.name)
                                }
                            }
                            // An empty LinkedHashSet leaves nothing preselected, so the user must
                            // tick at least one type before clickSave allows saving.
                            mAdapter?.setData(mSystemTypeList, LinkedHashSet<Int>())
                        }
                    }
                })
        )
    }
}
