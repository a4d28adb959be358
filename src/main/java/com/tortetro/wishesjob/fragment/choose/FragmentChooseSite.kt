/*
 * Shows a searchable list of sites and hands the tapped site back to the hosting activity as a
 * result. Setup happens in lazyInit, which wires the search bar, builds the adapter over the
 * shared mData list and then triggers the first load. loadAllSite clears the list, cancels any
 * earlier request and fetches sites for the current search text off the main thread. Results are
 * appended on the main thread, and the empty view is toggled when the request ends. The hosting
 * activity must be a ChooseActivity, because the loading indicator is driven through that cast.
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
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.adapter.PopSiteAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentChooseSiteBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.widget.SearchBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class FragmentChooseSite : LazyFragment() {
    /**
     * Shared by reference with the adapter; loadAllSite clears and refills it in place, so the
     * adapter only needs notifyDataSetChanged.
     */
    private val mData = ArrayList<ResultManHour.SiteDTO>()
    private lateinit var mAdapter: PopSiteAdapter
    private lateinit var mBinding: FragmentChooseSiteBinding
    /**
     * The last tapped site, read by both the click handler and getIntent; it stays null until a
     * row is tapped.
     */
    private var site: ResultManHour.SiteDTO? = null
    /**
     * Stays null for the first load and is replaced by each search, then passed as the query to
     * getSitesByLeader.
     */
    private var mSearchString: String? = null
    /**
     * Holds the current request so that a new search can dispose it before starting another.
     */
    private var mSiteDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choose_site,
            container,
            false
        )

        return mBinding.root
    }

    /**
     * mAdapter is lateinit and must be assigned here before loadAllSite runs, since loadAllSite
     * calls notifyDataSetChanged on it.
     */
    override fun lazyInit() {
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadAllSite()
            }
        })

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
        }

        mAdapter = PopSiteAdapter(
            mData,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position indexes mData directly because the adapter was built over the
                    // same list.
                    site = mData[position]

                    activity?.run {
                        // Falls back to 0 when the launching intent has no REQUEST_CODE extra.
                        val requestCode = intent.getIntExtra("REQUEST_CODE", 0)

                        val intent = Intent()
                        intent.putExtra("CHOOSE_SITE_NAME", site?.siteName)
                        intent.putExtra("CHOOSE_SITE_PKID", site?.pkid.toString())

                        // The launching request code is passed as the result code.
                        setResult(requestCode, intent)
                        finish()
                    }
                }
            }
        )

        mBinding.recyclerView.apply {
            adapter = mAdapter

            val divider = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            }

            addItemDecoration(divider)
        }

        loadAllSite()
    }

    /**
     * Builds the same extras as the click handler, from whichever site was tapped last.
     */
    fun getIntent(): Intent {
        val intent = Intent()
        intent.putExtra("CHOOSE_SITE_NAME", site?.siteName)
        intent.putExtra("CHOOSE_SITE_PKID", site?.pkid.toString())
        return intent
    }

    private fun loadAllSite() {
        (activity as ChooseActivity).showLoading()
        // Clearing first removes stale rows at once, so a new search never shows the old results
        // while the request runs.
        mData.clear()
        mAdapter.notifyDataSetChanged()

        // Without this, a slower earlier request could still append its results to the freshly
        // cleared list.
        mSiteDisposable?.dispose()
        mCompositeDisposable.add(
            ApiService.getSitesByLeader(mSearchString, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultManHour.SiteDTO>>() {
                    override fun onNext(result: List<ResultManHour.SiteDTO>) {
                        mData.addAll(result)
                        mAdapter.notifyDataSetChanged()
                    }

                    // Routing errors to onComplete still dismisses the loading indicator and shows
                    // the empty layout.
                    override fun onError(e: Throwable) {
                        Logger.i("loadAllSite -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as ChooseActivity).dismissLoading()

                        // The list is empty here after an error or after zero results; in either
                        // case layoutEmpty is shown.
                        if (mData.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                }).also { mSiteDisposable = it }
        )
    }
}
