/*
 * Shows a month calendar and copies each selected date into a text view in year/month/day form,
 * keeping it so getIntent can return it under CHOOSE_DATE.
 */
package com.tortetro.wishesjob.fragment.choose

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentChooseDateBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

class FragmentChooseDate : LazyFragment() {

    private var mTodayDate: String = ""
    private lateinit var mBinding: FragmentChooseDateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choose_date,
            container,
            false
        )
        return mBinding.root
    }


    override fun lazyInit() {
        // Attached on resume, after onCreateView has set mBinding; since the flag resets with the
        // view, each new binding gets its own listener.
        mBinding.monthCalendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            Logger.i("--------------localDate : $localDate ")
            mTodayDate = localDate.toString()
            val size = mTodayDate.split("-")
            // A date string with three dash-separated parts maps to year, month and day; any other
            // shape falls back to the listener's year and month.
            if (size.size == 3) {
                mBinding.tvDate.text = "${size[0]}年${size[1]}月${size[2]}日"
            } else {
                mBinding.tvDate.text = "${year}年${month}月"
            }
        }
    }

    fun getIntent(): Intent {
        val intent = Intent()
        // Empty until the calendar listener has fired at least once.
        intent.putExtra("CHOOSE_DATE", mTodayDate)
        return intent
    }

}
