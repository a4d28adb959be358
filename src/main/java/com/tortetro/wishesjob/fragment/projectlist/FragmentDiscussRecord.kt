/*
 * Shows the payment history of one child project at a time, for the project item held by the
 * hosting ProjectListActivity. lazyInit sets up the back button and the record list, then builds a
 * row of tags from the item's child projects. Selecting a tag passes that child's pkid to
 * getPayLog. getPayLog fetches the records on an IO thread and delivers them on the main thread.
 * It replaces the contents of the shared mDataList, which the adapter renders.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.PayHistoryAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDiscussRecordBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultPayHistory
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.flowlayout.FlowLayout
import com.tortetro.wishesjob.widget.flowlayout.TagAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentDiscussRecord : LazyFragment() {
    private lateinit var mBinding: FragmentDiscussRecordBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discuss_record, container, false)
        return mBinding.root
    }
    /**
     * The adapter is created before refreshChildProject because the automatic first-tag click can
     * start getPayLog, whose result calls mAdapter.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener{
            requireActivity().onBackPressed()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext()
        ).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        // The adapter keeps this list instance, and getPayLog edits it in place, so mDataList must
        // never be reassigned.
        mAdapter = PayHistoryAdapter(mDataList)
        mBinding.recyclerView.adapter = mAdapter
        refreshChildProject()
    }


    private fun refreshChildProject() {
        val listItem = (activity as ProjectListActivity).mProjectListItem
        // With no item or no child projects, the method returns here, leaving both the tags and
        // the record list empty.
        if (listItem == null || listItem!!.mChildProject == null) {
            return
        }
        mBinding.tagFlowLayout.adapter = object : TagAdapter<ResultProjectListDTO>(listItem.mChildProject) {
            override fun getView(parent: FlowLayout, position: Int, childProject: ResultProjectListDTO?): View {
                var textView = LayoutInflater.from(activity).inflate(R.layout.layout_tag, mBinding.tagFlowLayout, false) as TextView
                if (childProject != null) {
                    textView.text = childProject.project?.projectName.toString()
                }
                return textView
            }
        }
        // The callback receives the selected positions; with setChooseOne(true) at most one is
        // expected, so first() is the chosen child. An empty set, for example after deselecting,
        // keeps the previous records on screen.
        mBinding.tagFlowLayout.setOnSelectListener {
            if (it.isNotEmpty()) {
                getPayLog(listItem.mChildProject!![it.first()].pkid.toString())
            }
        }
        mBinding.tagFlowLayout.setChooseOne(true)
        // Select the first child project so its records load right away
        var childAt = mBinding.tagFlowLayout?.getChildAt(0)
        childAt?.performClick()

    }

    private var mDataList: MutableList<ResultPayHistory> = mutableListOf()
    private var mAdapter: PayHistoryAdapter? = null

    private fun getPayLog(fkProjectOrgMap: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPayLog(fkProjectOrgMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultPayHistory>>() {
                    override fun onNext(resultPage: ResultPage<ResultPayHistory>) {
                        // Clearing first makes each response replace the previous child's rows. A
                        // null or empty page leaves the list blank and shows a toast.
                        mDataList.clear()
                        if (resultPage.rows.isNullOrEmpty()) {
                            SingleToast.show(requireContext(), "未查到记录")
                        } else {
                            mDataList.addAll(resultPage.rows!!)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPayLog -- $e")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // close the loading indicator on failure as well.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

}
