/*
 * Shows a paged list of GPS devices that can be searched and filtered, and opens a bottom popup
 * where a renewal order is picked and sent. The first page loads in lazyInit. Later pages load
 * through pull-to-refresh, load-more, adapter preload, a search or a change of filter, and all of
 * these go through getDevicesByQuery. That method writes into the shared PageRepository list,
 * which the adapter also holds. Network results arrive on the main thread, and the refresh layout,
 * the loading dialog and the empty view are all settled in onComplete. A renewal goes from
 * showRecharge to addGpsOrderContract, which posts a single-detail order.
 */
package com.tortetro.wishesjob.fragment.gps

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dinuscxj.progressbar.CircleProgressBar
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.GpsListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentPersonManageBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.RequestGpsOrder
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultGpsDevice
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Each method assumes it is hosted by a BaseActivity, because it casts activity to that type for
 * loading dialogs and the privilege value.
 */
class FragmentGpsMange : LazyFragment() {
    private lateinit var mBinding: FragmentPersonManageBinding
    private lateinit var mAdapter: GpsListAdapter

    /**
     * Holds the page state (list, page number and size, isLoading, isNoMoreData); its mDataList is
     * the same list passed to the adapter, so changes here show after notifyDataSetChanged.
     */
    private val mPageRepository = PageRepository<ResultGpsDevice>()

    /**
     * The last search word; it stays set across refreshes and filter changes until a new search
     * replaces it.
     */
    private var mSearchString: String? = null
    /**
     * Spinner position: 0 sends no device type, 1 sends "1" and 2 sends "0" (see
     * getDevicesByQuery); it starts at 0 to match the spinner's initial selection.
     */
    private var mSpinnerIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_person_manage, container, false
        )
        mBinding.titleBar.setText(R.string.gps_manage)
        mBinding.searchBar.setTextHint(R.string.gps_search_hint)
        // Sets the search type on the search bar for this page's search box.
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_GPS)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // The add button is wired only when the activity's privilege value is at least 7; it then
        // opens MineActivity with MINE_TYPE 5.
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.titleBar.setOnAddListener {
                val intent = Intent(requireContext(), MineActivity::class.java)
                intent.putExtra("MINE_TYPE", 5)
                startActivity(intent)
            }
        }
    }

    /**
     * Wires the views and fires the first query; the first query shows the blocking loading dialog
     * and replaces the list.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })

        // The three entries line up with positions 0, 1 and 2, which getDevicesByQuery maps to
        // device types.
        mBinding.spinner.adapter =
            ArrayAdapter(
                requireContext(),
                R.layout.layout_spinner_item,
                arrayOf("全部", "已分配", "未分配")
            ).apply {
                setDropDownViewResource(R.layout.layout_spinner_dialog_item)
            }
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner reports its initial selection of position 0 when it is attached;
                // this check skips that call and any reselection, so only a real change triggers a
                // refresh.
                if (mSpinnerIndex == position) {
                    return
                }
                mSpinnerIndex = position
                mBinding.refreshLayout.autoRefresh()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Renewal clicks read the device straight from the shared list by adapter position, so the
        // position must still be valid in mDataList.
        mAdapter = GpsListAdapter(
            mPageRepository.mDataList,
            object : GpsListAdapter.GpsListItemClickListener {
                override fun onRenewalClick(view: View, position: Int) {
                    with(mPageRepository.mDataList[position]) {
                        showRecharge(this)
                    }
                }

                override fun onItemClick(view: View, position: Int) {
                }
            })
        // The adapter's preload callback and the layout's load-more callback both go through
        // loadMoreData, whose isLoading guard stops them from requesting the same page twice.
        mAdapter.setOnPreload {
            loadMoreData()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // Adds 35mm of spacing between rows, converted to pixels with AutoSize.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(), 35f
                ), true
            )
        )

        initRefreshLayout()

        // Both views are looked up as nullable, so a layout without ivEmpty or tvEmpty is skipped
        // silently.
        mBinding.layoutEmpty.findViewById<ImageView?>(R.id.ivEmpty)?.setImageResource(R.drawable.pic_gps_null)
        mBinding.layoutEmpty.findViewById<View?>(R.id.tvEmpty)?.visibility = View.GONE

        getDevicesByQuery(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * A search resets paging and cancels pending requests, then loads page one with the dialog
     * showing, so old and new results never mix.
     */
    private fun loadDataBySearch() {
        resetPageRepository()
        getDevicesByQuery(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the no-more-data footer before reloading, so load-more works again after an
            // earlier end of data.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    /**
     * Marks loading before the request; onComplete clears it, so a second call made while a page
     * is in flight does nothing.
     */
    private fun loadMoreData() {
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    /**
     * Refresh relies on the layout's own spinner instead of the loading dialog, so showLoading is
     * false; reset is true, so the result replaces the list.
     */
    private fun loadDataFromRefresh() {
        resetPageRepository()
        getDevicesByQuery(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getDevicesByQuery(false, false, mPageRepository.mPageSize, pageNumber)
    }

    /**
     * Clearing the composite disposable drops every pending subscription, including any renewal
     * order still running, before the page state is reset and the emptied list is redrawn.
     */
    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * showLoading controls the blocking dialog. reset chooses between setPageData (replace) and
     * addPageData (append). rows and page are sent as strings.
     */
    private fun getDevicesByQuery(
        showLoading: Boolean, reset: Boolean, rows: Int, page: Int
    ) {
        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }
        mBinding.layoutEmpty.visibility = View.GONE

        // Example: spinner position 2 sends deviceType "0"; position 0 sends null, so no type
        // filter is applied.
        val deviceType = when (mSpinnerIndex) {
            1 -> "1"
            2 -> "0"
            else -> null
        }

        mCompositeDisposable.add(
            ApiService.getDevicesByQuery(
                mSearchString, deviceType, rows.toString(), page.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultGpsDevice>>() {
                    override fun onNext(result: ResultPage<ResultGpsDevice>) {
                        // When a page comes back empty, an empty list means nothing matched, so a
                        // toast is shown. A non-empty list means the end was reached, so further
                        // loads are blocked.
                        if (result.rows.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // The page number is updated only when rows arrived, so an empty page
                            // leaves the current number unchanged.
                            mPageRepository.setPageNumber(
                                result.page, result.total, result.records
                            )
                            if (reset) {
                                mPageRepository.setPageData(result.rows!!)
                            } else {
                                mPageRepository.addPageData(result.rows!!)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    // Errors are logged only, and the same cleanup as onComplete is run so the
                    // dialog, the refresh state and isLoading are not left stuck.
                    override fun onError(e: Throwable) {
                        Logger.i("getDevicesByQuery -- $e")
                        onComplete()
                    }

                    // Runs after success or error. It closes whichever refresh or load-more
                    // animation is active and shows the empty view when the list ends up empty.
                    override fun onComplete() {
                        if (showLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        when {
                            mBinding.refreshLayout.state == RefreshState.Refreshing -> {
                                mBinding.refreshLayout.finishRefresh()
                            }

                            mBinding.refreshLayout.state == RefreshState.Loading -> {
                                if (mPageRepository.isNoMoreData) {
                                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    mBinding.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                        // Cleared here rather than in onNext, so an error also re-enables
                        // loadMoreData.
                        mPageRepository.isLoading = false

                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                })
        )
    }

    //续费
    @SuppressLint("InflateParams")
    private fun showRecharge(gps: ResultGpsDevice) {
        // Inflated without a parent, so the layout's root params are ignored; the popup's own
        // width and height decide its size.
        val contentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_pop_recharge, null)

        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.apply {
            animationStyle = R.style.AnimBottom
            // A background drawable is set so that outside touches and back presses can reach the
            // popup. Dismissing it always restores the window alpha that was dimmed to 0.5 just
            // below.
            setBackgroundDrawable(ColorDrawable())
            isTouchable = true
            isOutsideTouchable = false
            isFocusable = true
            setOnDismissListener {
                utils.setBackgroundAlpha(context, 1.0f)
            }
        }
        utils.setBackgroundAlpha(context, 0.5f)

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)

        contentView.findViewById<View>(R.id.ivClose).setOnClickListener {
            popupWindow.dismiss()
        }

        val tvImei = contentView.findViewById<TextView>(R.id.tvImeino)
        val ivProgress = contentView.findViewById<CircleProgressBar>(R.id.ivProgress)
        val tvRenewMoney = contentView.findViewById<TextView>(R.id.tvMoney)

        val rbHalf = contentView.findViewById<RadioButton>(R.id.rbHalf)
        val rbOne = contentView.findViewById<RadioButton>(R.id.rbOne)
        val rbThree = contentView.findViewById<RadioButton>(R.id.rbThree)

        // Status 0 is shown with one label; every other value is shown with the other.
        val status = if (gps.status == 0) "未绑定" else "已绑定"
        tvImei.text = "${gps.gpsname} - $status"

        ivProgress.max = 100
        // Power is expected to look like "85%", giving 85 out of 100. Text that does not parse as
        // a number before the first % leaves the bar at 0.
        try {
            ivProgress.progress = gps.power.split("%")[0].toInt()
        } catch (e: Exception) {
            ivProgress.progress = 0
        }

        // These vars are captured by the click lambdas, so the charge button sends whichever plan
        // was picked last; the llOne click at the end replaces these starting values.
        var applyDays = 180
        var payMoney = 300f

        // The popup closes before the order is built. If there is no logged-in user, nothing is
        // sent.
        contentView.findViewById<View>(R.id.btnCharge).setOnClickListener {
            popupWindow.dismiss()
            // The organization and user ids of the order come from the stored login user, and
            // paymentNo is a value from StringUtil.random6.
            val loginUser = AppRoom.getLoginUser() ?: return@setOnClickListener
            val gpsOrderDetail = RequestGpsOrder.GpsOrderDetail().apply {
                this.applyDays = applyDays
                this.applyTime = DateTimeUtil.getCurrentDate()
                this.fkOrg = loginUser.organization_pkid
                this.fkDevice = gps.pkid
                this.paymentNo = StringUtil.random6()
                this.payAmount = payMoney
                this.fkUser = loginUser.pkid
            }
            addGpsOrderContract(gps, gpsOrderDetail)
        }
        contentView.findViewById<View>(R.id.btnBuy).setOnClickListener {
            popupWindow.dismiss()
        }

        // Each plan row checks its own radio button and unchecks the other two by hand. It also
        // sets the price text and the values sent: 180 days for 300, 360 for 500, or 1080 for
        // 1200.
        contentView.findViewById<View>(R.id.llHalf).setOnClickListener {
            rbHalf.isChecked = true
            rbOne.isChecked = false
            rbThree.isChecked = false

            tvRenewMoney.text = "￥300"
            applyDays = 180
            payMoney = 300f
        }
        contentView.findViewById<View>(R.id.llOne).setOnClickListener {
            rbHalf.isChecked = false
            rbOne.isChecked = true
            rbThree.isChecked = false

            tvRenewMoney.text = "￥500"
            applyDays = 360
            payMoney = 500f
        }
        contentView.findViewById<View>(R.id.llThree).setOnClickListener {
            rbHalf.isChecked = false
            rbOne.isChecked = false
            rbThree.isChecked = true

            tvRenewMoney.text = "￥1200"
            applyDays = 1080
            payMoney = 1200f
        }
        // Simulates a tap on the one-year row, so the popup opens with 360 days and ￥500 selected.
        contentView.findViewById<View>(R.id.llOne).performClick()
    }

    /**
     * Sends one order of type 1. Its header fields are copied from the detail, and the same detail
     * is sent as the only entry of the details list.
     */
    private fun addGpsOrderContract(
        gps: ResultGpsDevice, orderDetail: RequestGpsOrder.GpsOrderDetail
    ) {
        (activity as BaseActivity).showLoading()

        val gpsOrderDetails = arrayListOf<RequestGpsOrder.GpsOrderDetail>()

        gpsOrderDetails.add(orderDetail)

        mCompositeDisposable.add(
            ApiService.addGpsOrderContract(
                applyDays = orderDetail.applyDays,
                applyTime = orderDetail.applyTime,
                fkOrganization = orderDetail.fkOrg,
                orderType = 1,
                paymentNo = orderDetail.paymentNo.toString(),
                payAmount = orderDetail.payAmount,
                fkUser = orderDetail.fkUser,
                details = gpsOrderDetails
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                    // The server's message is shown whatever the Boolean result is, and the device
                    // list is not reloaded.
                    override fun onNext(result: ResultBean<Boolean>) {
                        SingleToast.show(requireContext(), result.msg.toString())
                    }

                    // Failures are only logged, and then onComplete is called to close the loading
                    // dialog.
                    override fun onError(e: Throwable) {
                        Logger.i("addGpsOrderContract -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
