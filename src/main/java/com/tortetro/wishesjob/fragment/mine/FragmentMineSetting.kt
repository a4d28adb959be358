/*
 * Shows the settings screen of the mine section. A personalization switch only reports its new
 * state with a toast, a privacy row opens the web page activity, and a language row pushes the
 * language picker fragment. The language row's label is filled from the stored language index when
 * the lazy init runs.
 */
package com.tortetro.wishesjob.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.WebActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentMineSettingBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.SpUtil

class FragmentMineSetting:LazyFragment() {
    private lateinit var mBinding: FragmentMineSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_setting, container, false)
        return mBinding.root
    }

    /**
     * Relies on onCreateView having assigned mBinding, since reading the lateinit field before
     * that throws.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SingleToast.show(requireContext(),R.string.setting_general_personalized_open)
            } else {
                SingleToast.show(requireContext(),R.string.setting_general_personalized_close)
            }
        }
        mBinding.llPrivacy.setOnClickListener {
            val intent = Intent(requireContext(),WebActivity::class.java)
            intent.putExtra("url",Const.privacyUrl)
            startActivity(intent)
        }
        // The cast assumes the host activity is a BaseFragmentActivity; any other host throws a
        // ClassCastException here.
        mBinding.llLanguage.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentMineSettingLanguage::class.java)
        }
        initData()
    }

    private fun initData() {
       val arrayLan = resources.getStringArray(R.array.language_array)
        val key = SpUtil.getLanguage(requireContext())
        // The stored index picks the label, so index 1 shows the array's second entry; an index
        // outside the array throws.
        mBinding.tvLanguage.text = arrayLan[key]
    }
}
