/*
 * Lists the projects of the site named in the host activity's intent and hands the tapped project
 * back to that activity. lazyInit sets up the list, then loadBudgetProject fetches projects for
 * the CHOOSE_SITE_PKID extra on an IO thread and appends them to mData on the main thread. The
 * adapter is refreshed once, when the request completes or fails. A tap records the project in
 * current, sets the activity result with its name and pkid, and finishes the activity, while
 * getIntent builds the same extras from current.
 */
package com.tortetro.wishesjob.fragment.choose

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.adapter.PopProjectAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentChooseProjectBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultManHour
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentChooseProject : LazyFragment() {

    private lateinit var mBinding: FragmentChooseProjectBinding
    /**
     * Filled in place: cleared at the start of each load, appended to in onNext, and handed to the
     * adapter that lazyInit creates.
     */
    private val mData = mutableListOf<ResultManHour.ProjectDTO>()

    /**
     * Stays null until a row is tapped.
     */
    private var current: ResultManHour.ProjectDTO? = null
    private lateinit var mAdapter: PopProjectAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_project, container, false)
        return mBinding.root
    }

    /**
     * The adapter must be assigned before loadBudgetProject runs, because onComplete calls
     * notifyDataSetChanged on the lateinit mAdapter.
     */
    override fun lazyInit() {
        /* recycler View */
        /** 列表Item点击监听 */
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        mAdapter = PopProjectAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                current = mData[position]
                activity?.let {
                    // The result code given to setResult is the REQUEST_CODE extra the activity
                    // was started with, or 0 when that extra is absent.
                    val requestCode: Int =  it.intent.getIntExtra("REQUEST_CODE", 0)
                    val intent: Intent = Intent().apply {
                        putExtra("CHOOSE_PROJECT_NAME", current?.projectName)
                        putExtra("CHOOSE_PROJECT_PKID", current?.pkid.toString())
                    }
                    it.setResult(requestCode, intent)
                    it.finish()
                }

            }
        })
        mBinding.recyclerView.adapter = mAdapter

        /** 列表Item分割线 */
        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable: ColorDrawable = ColorDrawable(Color.parseColor("#EDEDED"))
        dividerItemDecoration.setDrawable(drawable)
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration)

        /* 数据*/
        val siteName = activity?.intent?.getStringExtra("CHOOSE_SITE_NAME")
        // A missing CHOOSE_SITE_NAME extra shows the text null, since toString on a null receiver
        // returns that text.
        mBinding.tvMessage.text = siteName.toString()
        loadBudgetProject()


    }

    /**
     * Before any tap current is null, so the name extra is null and the pkid extra is the string
     * null.
     */
    fun getIntent(): Intent {
        return Intent().apply {
            putExtra("CHOOSE_PROJECT_NAME", current?.projectName)
            putExtra("CHOOSE_PROJECT_PKID", current?.pkid.toString())
        }
    }

    private fun loadBudgetProject() {
        /** 根据 CHOOSE_SITE_PKID 请求网络获取数据，显示在列表中。 */
        val site = activity?.intent?.getStringExtra("CHOOSE_SITE_PKID")
        // Without a site id nothing is requested, no loading indicator is shown and mData is not
        // cleared.
        if (site.isNullOrEmpty()) {
            return
        }
        mData.clear()
        (activity as ChooseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getBudgetProjectBySite(site)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<MutableList<ResultManHour.ProjectDTO>>() {
                override fun onNext(result: MutableList<ResultManHour.ProjectDTO>) {
                    mData.addAll(result)
                }

                override fun onError(e: Throwable) {
                    Logger.i("getBudgetProjectBySite -- $e")
                    // Routing errors through onComplete dismisses the loading indicator and
                    // refreshes the list with whatever onNext already added.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as ChooseActivity).dismissLoading()
                    mAdapter.notifyDataSetChanged()
                }
            })
        )
    }

}
