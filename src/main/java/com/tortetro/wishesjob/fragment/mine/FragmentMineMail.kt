/*
 * Shows a mail screen: onCreateView inflates the fragment_mine_mail layout through data binding,
 * and lazyInit then makes the title bar's back button call the host activity's back handling.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentMineMailBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

class FragmentMineMail : LazyFragment() {

    /**
     * Set only in onCreateView; lazyInit reads it, so calling lazyInit before onCreateView would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentMineMailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_mail, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
    }

}
