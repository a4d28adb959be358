/*
 * Shows a paged list of users fetched from ApiService, which can be narrowed by a search word and
 * by an employment-status spinner, with an add button for pages with enough privilege. Any
 * refresh, whether from the search bar, the spinner or the first lazy init, goes through
 * RefreshRecyclerView.autoRefresh to loadDataFromRefresh. That clears pending requests and adapter
 * data, then fetches a page. Each completed request chains loadMoreData, so pages keep arriving
 * until an empty page or an error marks the adapter as having no more data. Tapping a row stores
 * the user on PersonManageActivity and opens the detail fragment, and edits made there come back
 * through the shared PersonViewModel.
 */
package com.tortetro.wishesjob.fragment.person

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.PersonManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.PersonListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListFullBinding
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultManHour.UserDTO
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.person.PersonViewModel
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import org.apache.commons.collections4.CollectionUtils
import java.util.ArrayList
import java.util.HashSet

class FragmentPersonManage : LazyFragment() {
    /**
     * Search word sent with every request; null until the first search.
     */
    private var mSearchString: String? = null
    /**
     * Spinner choice mapped to a status filter in getUsersByQuery; it starts at 0, matching the
     * spinner's first entry.
     */
    private var mSpinnerIndex = 0
    /**
     * Row index of the user last opened in the detail fragment, so the userLiveData observer knows
     * which row to replace.
     */
    private var mPosition = 0
    private lateinit var mBinding: FragmentCommonListFullBinding
    private lateinit var mAdapter: PersonListAdapter
    /**
     * Scoped to the activity, so the detail fragment can post an edited user back here through the
     * same instance.
     */
    private val mViewModel: PersonViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list_full, container, false)
        mBinding.titleBar.setText(R.string.person_manage)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_PERSON)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in lazyInit so the add button's visibility is set as soon as the
        // view exists.
        checkPrivilege()
    }

    /**
     * A page privilege value of 7 or more shows the floating add button, which opens the first
     * registration fragment; below that the button keeps its layout default.
     */
    private fun checkPrivilege() {
        // 是否具备添加人员权限
        if ((activity as BaseActivity?)!!.mPagePrivilegeVal >= 7) {
            mBinding.floatingAddButton.visibility = View.VISIBLE
            mBinding.floatingAddButton.setOnClickListener {
                (activity as PersonManageActivity?)!!.startFragment(FragmentPersonRegister1::class.java)
            }
        }
    }

    /**
     * Needs mBinding from onCreateView. Wires the search, spinner, adapter and refresh listeners,
     * then starts the first load through initRefreshLayout.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                mBinding.refreshRecyclerView.autoRefresh()
            }
        })
        mBinding.spinner.adapter = ArrayAdapter(requireContext(), R.layout.layout_spinner_item, arrayOf("全部", "在职", "离职")).apply {
            setDropDownViewResource(R.layout.layout_spinner_dialog_item)
        }
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Setting the adapter fires an initial selection of position 0, and the early
                // return skips it so the list is not loaded twice; picking the same entry again is
                // ignored too.
                if (mSpinnerIndex == pos) return
                mSpinnerIndex = pos
                mBinding.refreshRecyclerView.autoRefresh()
            }

            override fun onNothingSelected(p: AdapterView<*>) {}
        }
        mAdapter = PersonListAdapter(object : PersonListAdapter.PersonClickListener {
            override fun onPhoneClick(position: Int) {
                showPhoneDialog(position)
            }

            override fun onItemClick(view: View, position: Int) {
                // A privilege value of 1 or less leaves row taps with no effect; the phone icon
                // still works through showPhoneDialog.
                if (mPagePrivilegeVal <= 1) return
                (activity as PersonManageActivity?)!!.mListItem = mAdapter.mDataList[position]
                mPosition = position
                (activity as PersonManageActivity?)!!.startFragment(FragmentPersonDetail::class.java)
            }
        })
        // Lets the adapter ask for the next page before the user reaches the end of the list.
        mAdapter.setOnPreload { loadMoreData() }
        initRefreshLayout()

        // viewModel返回
        mViewModel.userLiveData.observe(this) { dto ->
            if (dto == null) return@observe
            // Replaces the edited user in place at mPosition; this relies on the list not having
            // been reloaded or reordered since the row was opened.
            mAdapter.mDataList.removeAt(mPosition)
            mAdapter.mDataList.add(mPosition, dto)
            (activity as PersonManageActivity?)!!.mListItem = dto
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Disposes in-flight requests first, so a late response from an older query cannot
                // be merged into the fresh list.
                resetPageRepository()
                getUsersByQuery(true, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                loadMoreData()
            }
        })
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun loadMoreData() {
        // Two separate checks: an exhausted list only tells the view to stop loading. A new
        // request is sent only when none is in flight, and it asks for the page after the
        // adapter's current one.
        if (mAdapter.isNoMoreData) mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        if (!mAdapter.isLoading && !mAdapter.isNoMoreData) {
            mAdapter.isLoading = true
            getUsersByQuery(false, mAdapter.mPageSize, mAdapter.mPageNumber + 1)
        }
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    @SuppressLint("CheckResult")
    private fun getUsersByQuery(reset: Boolean, rows: Int, page: Int) {
        var status: String? = null

        // Index 0 (all) leaves status null so no filter is sent; index 1 (employed) sends "1" and
        // index 2 (resigned) sends "0".
        when (mSpinnerIndex) {
            1 -> status = "1"
            2 -> status = "0"
        }

        mCompositeDisposable.add(
            ApiService.getUsersByQuery(mSearchString, status, rows.toString(), page.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<UserDTO>>() {
                    override fun onNext(result: ResultPage<UserDTO>) {
                        dealResult(reset, result)
                    }

                    override fun onError(e: Throwable) {
                        // An error is treated as the end of the data, which stops the chained page
                        // loading and closes the refresh indicator.
                        Logger.i("getUsersByQuery -- $e")
                        mAdapter.isNoMoreData = true
                        mBinding.refreshRecyclerView.loadFinish()
                    }

                    override fun onComplete() {
                        // dealResult has already cleared isLoading, so this immediately requests
                        // the next page; loading continues page after page until isNoMoreData is
                        // set.
                        if (!mAdapter.isNoMoreData) loadMoreData()
                    }
                })
        )
    }

    private fun dealResult(reset: Boolean, result: ResultPage<UserDTO>) {
        val list = result.rows
        // An empty page ends paging. The empty-data toast appears only when nothing at all has
        // been loaded, not when a later page comes back empty.
        if (list.isNullOrEmpty()){
            if (mAdapter.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_data_empty)
            }
            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
            return
        }
        mAdapter.setPageNumber(result.page, result.total, result.records)
        if (reset) {
            // A refresh replaces the list and a load-more appends to it. In both cases the
            // numbering below runs over the whole list, so indexes stay consistent across pages.
            mAdapter.setData(list)
        } else {
            mAdapter.addData(list)
        }

        // 同名人员按pkid排序后依次编号
        val duplicateElements = ArrayList<String?>()
        val distinctElements: MutableSet<String?> = HashSet()
        for (userDTO in mAdapter.mDataList) {
            // Set.add returns false for a name already seen, so any name that appears more than
            // once is collected. A name appearing three times is collected twice and numbered
            // twice, with the same result.
            if (!distinctElements.add(userDTO.name)) {
                duplicateElements.add(userDTO.name)
            }
        }
        for (s in duplicateElements) {
            @Suppress("UNCHECKED_CAST")
            val userDTOList = CollectionUtils.select(mAdapter.mDataList) { userDTO: UserDTO -> s == userDTO.name } as MutableList<UserDTO>
            if (userDTOList.isNotEmpty()) {
                // Lower pkid gets the lower number. Example: two users both named A, with pkid 9
                // and 4, get mNameIndex 2 and 1. Users with unique names keep whatever mNameIndex
                // they had.
                userDTOList.sortWith { o1, o2 -> o1.pkid - o2.pkid }
                for (j in 0..userDTOList.size - 1) {
                    userDTOList[j].mNameIndex = j + 1
                }
            }

        }

        mAdapter.notifyDataSetChanged()
        mAdapter.isLoading = false
        mBinding.refreshRecyclerView.loadFinish()
    }

    /**
     * Both branches show an 85%-screen-width confirm dialog with the user's name. With privilege 1
     * or less, confirming opens the dialer and the other button does nothing. Otherwise,
     * confirming opens the detail page and the other button opens the dialer.
     */
    private fun showPhoneDialog(position: Int) {
        if (mPagePrivilegeVal <= 1) {
            UniversalDialog.Builder(childFragmentManager)
                .setContent(
                    ConfirmContenter(
                        "拨号给 " + mAdapter.mDataList[position].name,
                        object : ConfirmContenter.OnConfirmClickListener {
                            override fun onClick(isConfirm: Boolean) {
                                if (isConfirm) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // it does not place the call.
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:" + mAdapter.mDataList[position].phonenumber)
                                    startActivity(intent)
                                }
                            }
                        }, "取消", "呼叫")
                )
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
        } else {
            UniversalDialog.Builder(childFragmentManager)
                .setContent(
                    ConfirmContenter(
                        "拨号给 " + mAdapter.mDataList[position].name,
                        object : ConfirmContenter.OnConfirmClickListener {
                            override fun onClick(isConfirm: Boolean) {
                                if (isConfirm) {
                                    // 跳到详情页
                                    (activity as PersonManageActivity?)!!.mListItem = mAdapter.mDataList[position]
                                    // Recorded just as in onItemClick, so an edit returned from
                                    // the detail page replaces the correct row.
                                    mPosition = position
                                    (activity as PersonManageActivity?)!!.startFragment(FragmentPersonDetail::class.java)
                                } else {
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:" + mAdapter.mDataList[position].phonenumber)
                                    startActivity(intent)
                                }
                            }
                        }, "呼叫", "查看详情")
                )
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
        }
    }
}
