package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentProjectListHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

/**
 * Material home: confirmed and pending materials as two FragmentMaterialList tabs. The supplier
 * list is a page of its own (it has its own title bar and "+"), opened from the "供应商" entry
 * beside the tabs.
 */
class FragmentMaterialHome : LazyFragment() {

    private lateinit var mBinding: FragmentProjectListHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list_home, container, false)
        mBinding.titleBar.setText("材料管理")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // add a material; a supplier is added on the supplier page
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.titleBar.setOnAddListener {
                (activity as MaterialManageActivity).startFragment(FragmentMaterialEdit::class.java)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.btnImage.visibility = View.VISIBLE
        mBinding.tvProvider.visibility = View.VISIBLE
        val openProviders = View.OnClickListener {
            (activity as MaterialManageActivity).startFragment(FragmentProviderList::class.java)
        }
        mBinding.btnImage.setOnClickListener(openProviders)
        mBinding.tvProvider.setOnClickListener(openProviders)

        // Page order must match the tab titles set in the mediator below. The confirmed page is
        // the list's default (no argument); "0" selects the pending materials.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentMaterialList(),
                FragmentMaterialList().apply {
                    arguments = Bundle().apply {
                        putString(FragmentMaterialList.SEARCH_STATUS, FragmentMaterialList.SEARCH_STATUS_NOT_CONFIRM)
                    }
                }
        ))
        AppUtil.desensitization(mBinding.viewPager)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = if (position == 0) "已确认" else "待确认"
        }.attach()
    }
}
