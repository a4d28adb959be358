/*
 * Lists every job content returned by the server and hands the tapped one back to the host
 * activity. lazyInit hides the message line, sets up the list, then loadAllContents fetches the
 * contents on an IO thread and appends them to mData on the main thread, refreshing the adapter
 * once at the end. A tap stores the item in current, sets the activity result with its contents,
 * pkid and roleType, and finishes the activity; getIntent builds the same three extras from
 * current.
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
import com.tortetro.wishesjob.adapter.PopJobContentAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentChooseProjectBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultContentList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentChooseProjectContent : LazyFragment() {

    private lateinit var mBinding: FragmentChooseProjectBinding

    private lateinit var mAdapter: PopJobContentAdapter

    private val mData = mutableListOf<ResultContentList>()
    private var current: ResultContentList? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_project, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        // The layout is fragment_choose_project; its message text is never set here, so it is
        // hidden without taking space.
        mBinding.tvMessage.visibility = View.GONE

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        mAdapter = PopJobContentAdapter(mData, object : PreloadRvAdapter.ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                current = mData[position]
                activity?.let {
                    val requestCode = it.intent.getIntExtra("REQUEST_CODE", 0)
                    val intent = Intent().apply {
                        putExtra("CHOOSE_PROJECT_CONTENT_NAME", current?.contents)
                        // pkid and roleType are sent as strings; a null value becomes the text
                        // null.
                        putExtra("CHOOSE_PROJECT_CONTENT_PKID", current?.pkid.toString())
                        putExtra("CHOOSE_PROJECT_CONTENT_ROLE_TYPE", current?.roleType.toString())
                    }
                    // finish delivers this intent to whoever started the activity for a result,
                    // with the caller's REQUEST_CODE extra, default 0, as the result code.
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
        loadAllContents()

    }

    fun getIntent(): Intent {
        return Intent().apply {
            putExtra("CHOOSE_PROJECT_CONTENT_NAME", current?.contents)
            putExtra("CHOOSE_PROJECT_CONTENT_PKID", current?.pkid.toString())
            putExtra("CHOOSE_PROJECT_CONTENT_ROLE_TYPE", current?.roleType.toString())
        }
    }

    /**
     * There is no guard before the request: the loading indicator is shown and the list cleared on
     * every call, and the host must be a ChooseActivity or the cast throws.
     */
    private fun loadAllContents() {
        /** 请求网络获取全部作业内容，显示在列表中。 */
        (activity as ChooseActivity).showLoading()
        mData.clear()
        mCompositeDisposable.add(
            ApiService.getAllContents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<MutableList<ResultContentList>>() {
                override fun onNext(result: MutableList<ResultContentList>) {
                    // Appends rather than replaces, so a second call depends on the clear at the
                    // start of loadAllContents to avoid duplicate rows.
                    mData.addAll(result)
                }

                override fun onError(e: Throwable) {
                    Logger.i("getAllContents -- $e")
                    // Calling onComplete keeps one exit path: on failure the indicator is
                    // dismissed and the list shows what arrived before the error, possibly
                    // nothing.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as ChooseActivity).dismissLoading()
                    // One full refresh after all items arrive, rather than one per onNext.
                    mAdapter.notifyDataSetChanged()
                }
            })
        )
    }
}
