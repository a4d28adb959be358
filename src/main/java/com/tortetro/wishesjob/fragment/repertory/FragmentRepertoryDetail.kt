/*
 * Shows one material record taken from the hosting activity and lists its storage rows, split into
 * two tabs by the row's type, with each tab label carrying the summed amount.
 * getMaterialProjectStorage fetches every row at once, and its completion handler rebuilds the two
 * cached lists and then loads the selected one into mPageRepository, which the adapter renders.
 * Tapping a row's change action opens a bottom popup where a project and a quantity are chosen;
 * saving posts a transfer and then refetches. Delete-all updates every cached row concurrently and
 * leaves the screen only if every call reports success.
 */
package com.tortetro.wishesjob.fragment.repertory

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.dialog.UniversalDialog
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RepertoryManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialProjectAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRepertoryDetailBinding
import com.tortetro.wishesjob.dialog.ChooseProjectStoragePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMaterialProject
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import com.xw.repo.BubbleSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable

class FragmentRepertoryDetail : LazyFragment() {

    /**
     * Inflated in onCreateView, so every other method assumes the view has already been created.
     */
    private lateinit var mBinding: FragmentRepertoryDetailBinding
    /**
     * Built in initData from the repository's data list; each refresh must call
     * notifyDataSetChanged after changing that list.
     */
    private lateinit var mAdapter: MaterialProjectAdapter

    /**
     * After a load finishes, its data list holds only the rows of the selected tab, so adapter
     * positions index this filtered list.
     */
    private val mPageRepository = PageRepository<ResultMaterialProject>()
    /**
     * Pkid of the activity's list item, set in initData; it is sent with every fetch and transfer
     * call and stays 0 if the activity had no item.
     */
    private var fkMaterial = 0

    /**
     * Rows whose type is 0, rebuilt on every fetch completion; the tab switch reads this cache
     * without a network call.
     */
    private val mChangBeiList = ArrayList<ResultMaterialProject>()
    /**
     * Rows of any type other than 0; it is paired with mChangBeiList, and together they hold every
     * fetched row.
     */
    private val mHuiShouList = ArrayList<ResultMaterialProject>()
    /**
     * Index reported by the switch button, with 0 meaning the first tab; fetch completion reads it
     * to decide which cached list to show.
     */
    private var mSelectedTab = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_repertory_detail, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on view creation, before any lazy initialisation, so the save row's visibility is
        // set as soon as the layout exists.
        checkPrivilege()
    }

    private fun checkPrivilege() {
        val act = activity as BaseActivity
        // The save row is made visible only for this exact privilege value; for any other value it
        // keeps its layout visibility.
        if (act.mPagePrivilegeVal == 15) {
            mBinding.llSave.visibility = View.VISIBLE
        }
    }

    override fun lazyInit() {
        // Wires the back and delete actions, then loads the data; the delete action asks for
        // confirmation first through the activity's dialog.
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, view: View) {
                    deleteAllStorage()
                }
            })
        }

        initData()
    }

    private fun initData() {
        mAdapter = MaterialProjectAdapter(mPageRepository.mDataList,
                object : MaterialProjectAdapter.MaterialProjectClickListener {
                    override fun onItemClick(view: View, position: Int) {
                    }

                    override fun onChange(position: Int) {
                        showSiteProject(position)
                    }
                })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter

        // 添加 item 间距
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 12f), true))

        // The placeholder labels stay until the first fetch completes; switching tabs only swaps
        // cached lists into the repository and never refetches.
        mBinding.switchMultiButton.setText("备货 --", "回收 --").setOnSwitchListener { position, _ ->
            mSelectedTab = position
            if (position == 0) {
                refreshChangBei()
            } else {
                refreshHuiShou()
            }
        }

        val activity = activity as RepertoryManageActivity
        val item = activity.mListItem
        // With no item in the activity, nothing is fetched and the list stays empty.
        if (item != null) {
            fkMaterial = item.pkid
            mBinding.etName.setText("${item.name}")
            mBinding.etSpecification.setText("${item.specification}")
            mBinding.llProvider.text = "库存：${item.amount}"

            getMaterialProjectStorage(true, true,
                    mPageRepository.mPageSize,
                    mPageRepository.mPageNumber)
        }
    }

    /**
     * 获取 备货 / 回收
     */
    private fun getMaterialProjectStorage(showLoading: Boolean, reset: Boolean, rows: Int, page: Int) {
        // The rows and page arguments are not forwarded: the request always asks for page 1 with
        // Int.MAX_VALUE rows, so one response carries every record.
        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }

        if (reset) {
            mPageRepository.clearPageData()
            // Clearing before the request makes the list look empty until completion refills it.
            mAdapter.notifyDataSetChanged()
        }

        mCompositeDisposable.add(
                ApiService.getMaterialProjectStorage(fkMaterial.toString(), Int.MAX_VALUE.toString(), 1.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterialProject>>() {
                            override fun onComplete() {
                                if (showLoading) {
                                    (activity as BaseActivity).dismissLoading()
                                }

                                mPageRepository.isLoading = false
                                // The split is rebuilt from whatever the repository holds after
                                // onNext, including after an error. For example, type-0 rows with
                                // amounts 3 and 5 and a type-1 row with amount 2 give labels with
                                // sums 8 and 2.
                                mChangBeiList.clear()
                                mHuiShouList.clear()
                                for (o in mPageRepository.mDataList) {
                                    if (o.type == 0) {
                                        mChangBeiList.add(o)
                                    } else {
                                        mHuiShouList.add(o)
                                    }
                                }
                                mBinding.switchMultiButton.setText("备货 ${mChangBeiList.sumBy { it.amount }}",
                                        "回收 ${mHuiShouList.sumBy { it.amount }}")

                                if (mSelectedTab == 0) {
                                    refreshChangBei()
                                } else {
                                    refreshHuiShou()
                                }
                            }

                            // An empty page marks no more data only when rows are already present;
                            // otherwise a reset load just stays empty.
                            override fun onNext(response: ResultPage<ResultMaterialProject>) {
                                val resultList = response.rows
                                if (resultList.isNullOrEmpty()) {
                                    if (mPageRepository.mDataList.isNotEmpty()) {
                                        mPageRepository.isNoMoreData = true
                                    }
                                } else {
                                    mPageRepository.setPageNumber(response.page,
                                            response.total, response.records)
                                    if (reset) {
                                        mPageRepository.setPageData(resultList)
                                    } else {
                                        mPageRepository.addPageData(resultList)
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("getMaterialProjectStorage -- $e")
                                SingleToast.show(requireContext(), "加载失败")
                                // RxJava does not call onComplete after onError, so it is called
                                // here to hide the loading view and redraw the tabs from the
                                // current data.
                                onComplete()
                            }
                        }))
    }

    private fun refreshChangBei() {
        // An empty tab resets the repository and shows the empty layout; otherwise the cached tab
        // list becomes the repository's page data.
        if (mChangBeiList.isEmpty()) {
            mPageRepository.reSet()
            mBinding.layoutEmpty.visibility = View.VISIBLE
        } else {
            mBinding.layoutEmpty.visibility = View.GONE
            mPageRepository.setPageData(mChangBeiList)
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun refreshHuiShou() {
        if (mHuiShouList.isEmpty()) {
            mPageRepository.reSet()
            mBinding.layoutEmpty.visibility = View.VISIBLE
        } else {
            mBinding.layoutEmpty.visibility = View.GONE
            mPageRepository.setPageData(mHuiShouList)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Project field of the open popup, set when the popup is shown and cleared on dismiss; the
     * project chooser's callback writes into it through this reference.
     */
    private var etProject: EditText? = null
    /**
     * Builds a new popup each time it is called. The position indexes the repository's current
     * (filtered) list, and that row's amount caps the quantity.
     */
    private fun showSiteProject(position: Int) {
        val popView: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_pop_choose_siteproject, null)
        val sharePopWindow = PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sharePopWindow.run {
            animationStyle = R.style.AnimBottom
            setBackgroundDrawable(ColorDrawable())
            isTouchable = true
            isOutsideTouchable = false
            isFocusable = true
            setOnDismissListener {
                // Undoes the 0.5 window dimming applied before showing.
                utils.setBackgroundAlpha(requireContext(), 1f)
                etProject = null
            }
        }

        val close = popView.findViewById<View>(R.id.ivClose)
        close.setOnClickListener {
            sharePopWindow.dismiss()
        }
        // 设置背景透明度
        utils.setBackgroundAlpha(requireContext(), 0.5f)
        sharePopWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)

        etProject = popView.findViewById(R.id.etSite)

        val etCount = popView.findViewById<EditText>(R.id.etCount)
        val btnSave = popView.findViewById<View>(R.id.btnSave)
        btnSave.setOnClickListener {
            val etPro = etProject?.text.toString().length
            // An empty project field blocks saving; a cleared field, such as after an invalid
            // project choice, counts as empty.
            if (etPro == 0) {
                SingleToast.show(requireContext(), R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            // The quantity must parse as an integer above 0; text that is empty, non-numeric or
            // "0" shows the toast and keeps the popup open.
            if (etCount.text.toString().isNotEmpty() && (etCount.text.toString().toIntOrNull() ?: 0) > 0) {
                sharePopWindow.dismiss()

                // 获取当前库存记录的 id
                val fkMaterialProjectStorage = mPageRepository.mDataList[position].pkid.toString()

                // With no project chosen, 0 is sent as the target project id.
                val fkProject = chooseProject?.pkid ?: 0

                val callAmount = etCount.text.toString()

                // [{"fkproject":"1","callAmount":"10"}]
                val storageCallList = """[{"fkproject":"$fkProject","callAmount":"$callAmount"}]"""

                materialProjectStorageCall(fkMaterial.toString(),
                        fkMaterialProjectStorage,
                        storageCallList)
            } else {
                SingleToast.show(requireContext(), "调出数量需大于0")
            }
        }

        etProject?.setOnClickListener {
            clickProject(position)
        }

        // 设置 BubbleSeekBar
        val bubbleSeekBar = popView.findViewById<BubbleSeekBar>(R.id.bubbleSeekBar)
        val proStorage = mPageRepository.mDataList[position]
        // The seek bar's maximum equals the row's amount. Amounts up to 10 get one section per
        // unit with at least 1: amount 4 gives 4 sections and amount 0 gives 1. Larger amounts,
        // such as 40, get 5 sections.
        bubbleSeekBar.configBuilder?.apply {
            // amount
            max(proStorage.amount.toFloat())
            if (proStorage.amount <= 10) {
                sectionCount(proStorage.amount.coerceAtLeast(1))
                autoAdjustSectionMark()
            } else {
                sectionCount(5)
            }
            build()
        }

        bubbleSeekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Only user drags write the text, so the text watcher's own setProgress call does
                // not loop back into the field.
                if (fromUser) {
                    etCount.setText(progress.toString())
                    etCount.setSelection(etCount.text.length)
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        })
        etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text that is empty or not a number leaves the seek bar unchanged.
                val count = s?.toString()?.toIntOrNull() ?: return
                // 调出数量不能超过库存
                if (count > proStorage.amount) {
                    etCount.setText(proStorage.amount.toString())
                    etCount.setSelection(etCount.text.length)
                    return
                }
                bubbleSeekBar.setProgress(count.toFloat())
            }
        })
    }

    private var currentItem: ResultMaterialProject? = null
    private var chooseProject: ResultManHour.ProjectDTO? = null
    private var mChooseProjectPopWindow: ChooseProjectStoragePopWindow? = null
    private fun clickProject(position: Int) {
        // Remembers the row the popup was opened for, since the chooser's callback runs later and
        // needs that row's fkProject.
        currentItem = mPageRepository.mDataList[position]

        mChooseProjectPopWindow = ChooseProjectStoragePopWindow(requireContext(),
                false, object : ChooseProjectStoragePopWindow.ProjectStorageCallBack {
            override fun onSelected(item: ResultManHour.ProjectDTO?) {
                chooseProject = item
                // A null choice fills the field with a fixed label only when the row already has a
                // project (fkProject > 0). Otherwise the field is cleared and a toast is shown, so
                // the save check rejects it.
                if (chooseProject == null) {
                    if (currentItem!!.fkProject > 0) {
                        etProject?.setText("常备")
                    } else {
                        etProject?.setText("")
                        SingleToast.show(requireContext(), "常备不能调入常备")
                    }
                } else {
                    etProject?.apply {
                        // Shows the site name and project name; a null site name is written by the
                        // string template as the text "null".
                        setText("${chooseProject!!.site?.siteName} - ${chooseProject!!.projectName}")
                    }
                }
            }
        })
        mChooseProjectPopWindow?.show()
    }

    private fun materialProjectStorageCall(fkMaterial: String,
                                           fkMaterialProjectStorage: String,
                                           storageCallListStr: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
                ApiService.materialProjectStorageCall(fkMaterial, fkMaterialProjectStorage, storageCallListStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            override fun onComplete() {
                                (activity as BaseActivity).dismissLoading()
                            }

                            override fun onNext(result: ResultBean<String>) {
                                // Only the literal result "success" counts; on success the whole
                                // list is fetched again with a reset, so both tab sums update.
                                if (result.result == "success") {
                                    // 发起成功，再重新拉取一下数据
                                    // 重置数据
                                    getMaterialProjectStorage(true, true,
                                            mPageRepository.mPageSize,
                                            mPageRepository.mPageNumber)
                                } else {
                                    SingleToast.show(requireContext(), "调出失败")
                                }
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("materialProjectStorageCall -- $e")
                                SingleToast.show(requireContext(), "调出失败")
                                // Called by hand for the same reason as in the fetch: onError ends
                                // the stream without onComplete, and the loading view must be
                                // hidden.
                                onComplete()
                            }
                        }))
    }

    /**
     * 删除所有库存
     */
    fun deleteAllStorage() {
        val list = ArrayList<ResultMaterialProject>()
        // Both cached tabs are combined, so rows from the tab not being shown are updated too;
        // with no rows, nothing is requested and no loading view is shown.
        list.addAll(mChangBeiList)
        list.addAll(mHuiShouList)
        if (list.isEmpty()) {
            return
        }
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
                Observable.fromIterable(list)
                        .flatMap { ApiService.updateStorage(it.pkid.toString(), "0") }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toList()
                        .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                            override fun onSuccess(resultList: List<ResultBean<String>>) {
                                (activity as BaseActivity).dismissLoading()
                                // Any non-success result shows a toast and refetches, leaving the
                                // screen open with the refreshed data.
                                if (resultList.any { it.result != "success" }) {
                                    SingleToast.show(requireContext(), "部分删除失败")
                                    getMaterialProjectStorage(true, true,
                                            mPageRepository.mPageSize,
                                            mPageRepository.mPageNumber)
                                    return
                                }

                                // The event is posted only after every call has succeeded.
                                requireActivity().onBackPressed()
                                EventBus.getDefault().post(MessageEvent(15,
                                        0))
                            }

                            // One failed call fails the whole Single, so no per-row results arrive
                            // and only the loading view is hidden.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                (activity as BaseActivity).dismissLoading()
                            }
                        }))
    }
}
