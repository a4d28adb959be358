/*
 * Shows the details of the organization held in OrganizationActivity.mItem and turns its industry
 * field into readable names. lazyInit fills the name, industry and description fields right away,
 * so etProjectName first shows the raw fkIndustry value. getAllIndustry then loads the full
 * industry list behind a loading dialog. On success it rewrites etProjectName with the names of
 * the industries whose pkid appears in the comma-separated fkIndustry.
 */
package com.tortetro.wishesjob.fragment.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentOrgDetailsBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultIndustryList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Desc: 用户 -- 组织详情
 */
class FragmentOrgDetails : LazyFragment() {
    private lateinit var mBinding: FragmentOrgDetailsBinding
    /**
     * Holds the last loaded industry list. It stays null until a response arrives, or if the
     * response has no list.
     */
    private var mIndustryList: List<ResultIndustryList.IndustryListDTO>? = null
    private var mNewIndustrys: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_org_details, container, false
        )

        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        (activity as OrganizationActivity).mItem?.let {
            mBinding.etSiteName.setText(it.name.toString())
            mBinding.etProjectName.setText(it.fkIndustry.toString())
            mBinding.etArea.setText(it.description.toString())
        }

        getAllIndustry()
    }

    private fun getAllIndustry() {
        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(
            ApiService.getAllIndustry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIndustryList>() {
                    override fun onNext(it: ResultIndustryList) {
                        mIndustryList = it.industryList

                        // With no list, the raw value set in lazyInit stays in the field.
                        if (mIndustryList == null) return

                        var newIndustrys = ""

                        (activity as OrganizationActivity).mItem?.let { itemData ->
                            itemData.fkIndustry?.let { it1 ->
                                var contentDisplay = it1.split(",")

                                // Each pkid is compared as text against the split parts. For
                                // example, fkIndustry "3,7" with industries 3 "A", 5 "B" and 7 "C"
                                // gives "A/C/", in list order and keeping the trailing slash.
                                mIndustryList!!.forEach { industryData ->
                                    if (contentDisplay.contains(industryData.pkid.toString())) {
                                        newIndustrys += "${industryData.name}/"
                                    }
                                }
                            }
                        }

                        // This runs even when nothing matched or mItem is null, and in that case
                        // it empties the field.
                        mBinding.etProjectName.setText(newIndustrys)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllIndustry -- $e")
                        // The error is only logged. Routing it to onComplete closes the dialog,
                        // and the raw value from lazyInit stays on screen.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

}
