/*
 * Lets the user pick one or several people from a list fetched once from the server, filter that
 * list by a search word, and jump to alphabetical sections with a letter index bar. lazyInit reads
 * the intent extras, wires the search bar, index bar, adapter and scroll listener, then calls
 * getUsersByQuery, which caches the response in userList. Every search re-filters that cached list
 * and resets the adapter. onLetterChanged and the scroll listener share mSectionP and mMoved to
 * finish aligning a section that started offscreen. The host calls getIntent to turn the adapter's
 * selection into a result Intent.
 */
package com.tortetro.wishesjob.fragment.choose

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lwkandroid.widget.indexbar.IndexBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.adapter.ChoosePersonAdapter
import com.tortetro.wishesjob.adapter.EasyAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentChoosePersonBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.PersonBean
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultPerson
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.regex.Pattern

class FragmentChoosePerson : LazyFragment(), IndexBar.OnIndexLetterChangedListener {
    // A 65; Z 90; # 35
    private val mIndexBarArray = arrayOf<CharSequence>(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    )

    /**
     * Handed to the adapter at construction; getIntent reads selected adapter positions as indices
     * into this list.
     */
    private val mDataList: MutableList<ResultPerson> = ArrayList()
    private lateinit var mAdapter: ChoosePersonAdapter

    // multi
    private var isMulit: Boolean = false
    /**
     * Full cached server list. It stays null until a response with rows arrives, and
     * loadDataBySearch does nothing while it is null.
     */
    private var userList: MutableList<ResultPerson>? = null


    /**
     * Current search word; empty means no filtering.
     */
    private var mSearchString = ""

    /**
     * When this equals "siteManage", the loaded list keeps only users whose role description
     * contains the role text checked in onNext.
     */
    private var from: String? = null

    private lateinit var mBinding: FragmentChoosePersonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choose_person,
            container,
            false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        activity?.intent?.getStringExtra("REQUEST_CODE_CHOOSE_PERSON_TYPE")
            ?.let {
                from = it
            }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }

        })
        mBinding.indexBar.setTextArray(mIndexBarArray)
        mBinding.indexBar.setOnIndexLetterChangedListener(this)

        mAdapter = ChoosePersonAdapter(mDataList)
        // False when there is no activity or the extra is absent.
        val multi: Boolean =
            activity?.intent?.getBooleanExtra("CHOOSE_PERSON_MULTI", false)
                ?: false
        isMulit = multi
        if (multi) {
            mAdapter.selectMode = EasyAdapter.SelectMode.MULTI_SELECT
            mAdapter.setOnItemMultiSelectListener { _, _, _ -> }
        } else {
            mAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
            mAdapter.setOnItemSingleSelectListener { _, _ -> }
        }

        mLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.recyclerView.layoutManager = mLayoutManager
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(), 3f
                ), true
            )
        )
        mBinding.recyclerView.adapter = mAdapter
        mBinding.stickyLayout.attachToRecyclerView(mBinding.recyclerView)

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Second stage of a jump to a section below the visible range. scrollToPosition
                // only brings the target into view, so the target's offset from the first visible
                // item gives its child index, and scrolling by that child's top moves it to the
                // top. Example: mSectionP 40, first visible 35, so child 5 is used.
                if (mMoved) {
                    mMoved = false
                    val n = mSectionP - mLayoutManager.findFirstVisibleItemPosition()
                    // Guards getChildAt against a target that is still not laid out on screen.
                    if (n >= 0 && n < mBinding.recyclerView.childCount) {
                        val top = mBinding.recyclerView.getChildAt(n).top
                        mBinding.recyclerView.scrollBy(0, top)
                    }
                }
            }
        })

        getUsersByQuery()
    }

    /**
     * Returns null and shows a toast when nothing is selected. Multi mode puts a list of
     * PersonBean(username, pkid as text) under "CHOOSE_PERSON"; single mode puts separate name and
     * id extras.
     */
    fun getIntent(): Intent? {
        var intent: Intent? = null

        if (isMulit) {
            if (mAdapter.multiSelectedPosition.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_toast_choose_project_person)
                return null
            }
            val beans = arrayListOf<PersonBean>()
            mAdapter.multiSelectedPosition.forEach {
                beans.add(
                    PersonBean(
                        mDataList[it].username,
                        mDataList[it].pkid.toString()
                    )
                )
            }
            intent = Intent().apply {
                putParcelableArrayListExtra("CHOOSE_PERSON", beans)
            }
        } else {
            // A negative singleSelected means no row is chosen.
            if (mAdapter.singleSelected < 0) {
                SingleToast.show(requireContext(), R.string.app_toast_choose_project_person)
                return null
            }
            intent = Intent().apply {
                putExtra("CHOOSE_PERSON_NAME", mDataList[mAdapter.singleSelected].username)
                putExtra("CHOOSE_PERSON_ID", mDataList[mAdapter.singleSelected].pkid.toString())
            }
        }

        return intent
    }

    /**
     * The letter indicator shows only while the index bar is being touched.
     */
    override fun onTouched(touched: Boolean) {
        mBinding.tvIndicate.visibility = if (touched) View.VISIBLE else View.GONE
    }

    /**
     * Moves the list so the first row of the touched letter's section sits at the top. A result of
     * -1 means that letter has no section, and the list does not move.
     */
    override fun onLetterChanged(indexChar: CharSequence, index: Int, downY: Float) {
        mBinding.tvIndicate.text = indexChar
        val sectionP: Int = mAdapter.getSectionP(indexChar.toString())
        if (sectionP != -1) {
            mSectionP = sectionP
            val firstItemPosition: Int = mLayoutManager.findFirstVisibleItemPosition()
            val lastItemPosition: Int = mLayoutManager.findLastVisibleItemPosition()
            // The target is at or above the first visible row, so scrollToPosition already places
            // it at the top.
            if (sectionP <= firstItemPosition) {
                mBinding.recyclerView.scrollToPosition(sectionP)
            } else if (sectionP <= lastItemPosition) {
                val top = mBinding.recyclerView.getChildAt(sectionP - firstItemPosition).top
                mBinding.recyclerView.scrollBy(0, top)
            } else {
                // The target is below the screen; mMoved lets onScrolled finish the alignment
                // after this scroll.
                mBinding.recyclerView.scrollToPosition(sectionP)
                mMoved = true
            }
        }
    }
    private lateinit var mLayoutManager: LinearLayoutManager

    private var mSectionP = 0
    private var mMoved = false

    private fun loadDataBySearch() {
        // No data has loaded yet, so a search typed this early is applied later from onNext.
        val list = userList ?: return
        val filteredModelList = search(mSearchString, list)
        if (filteredModelList.isEmpty()) {
            mBinding.layoutEmpty.visibility = View.VISIBLE
        } else {
            mBinding.layoutEmpty.visibility = View.GONE
        }

        mAdapter.resetDataNotify(filteredModelList)
    }

    private fun search(name: String, list: List<ResultPerson>): List<ResultPerson> {
        // An empty word returns the given list itself, unfiltered.
        if (name.isEmpty()) return list
        val filteredModelList: MutableList<ResultPerson> = ArrayList()
        // Pattern.quote makes the word literal, so "." or "(" match only themselves. The match is
        // a case-insensitive substring test on pinyin or username, so "zh" matches pinyin
        // "ZhangSan".
        val pattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
        for (i in list.indices) {
            if (pattern.matcher(list[i].pinyin).find() || pattern.matcher(list[i].username)
                    .find()
            ) {
                filteredModelList.add(list[i])
            }
        }
        return filteredModelList
    }

    private fun getUsersByQuery() {
        val list = userList
        // Reuses the cached list without another network call.
        if (list != null) {
            mAdapter.resetDataNotify(list)
            return
        }
        (activity as ChooseActivity).showLoading()
        // The request runs on the IO scheduler and its results arrive on the main thread. It is
        // added to mCompositeDisposable so it can be disposed with the rest.
        mCompositeDisposable.add(
            ApiService.getUsersByQueryForApp(null, "1", Integer.MAX_VALUE.toString(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultPerson>>() {
                    override fun onNext(t: ResultPage<ResultPerson>) {
                        // Null or empty rows leave userList unset, so searches keep doing nothing.
                        if (!t.rows.isNullOrEmpty()) {
                            userList = arrayListOf()
                            if (from == "siteManage") {
                                t.rows?.forEach {
                                    if (it.roledescription.contains("工地负责人")) {
                                        userList?.add(it)
                                    }
                                }
                                // sorted() uses ResultPerson's own ordering; the filtered list is
                                // sorted after filtering.
                                userList =
                                    userList?.sorted()?.toMutableList()
                            } else {
                                userList?.addAll(t.rows!!.sorted())
                            }
                            // Applies any search word already entered before the data arrived.
                            loadDataBySearch()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getUsersByQuery -- $e")
                        // Calls onComplete so the loading dialog is dismissed on failure as well
                        // as on success.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as ChooseActivity).dismissLoading()
                    }
                })
        )
    }
}
