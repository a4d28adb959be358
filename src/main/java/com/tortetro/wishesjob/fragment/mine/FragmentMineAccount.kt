/*
 * Shows the account page: the logged-in user's phone number, links to two other pages, and an exit
 * button. onCreateView inflates the binding, and lazyInit, which needs that binding, wires the
 * listeners and then fills the phone field from the user stored in AppRoom. The exit button opens
 * a confirmation dialog, and only the confirm answer ends the session through App.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentMineAccountBinding
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.fragment.login.FragmentRetrievePwd2
import com.tortetro.wishesjob.room.AppRoom

import me.jessyan.autosize.AutoSizeConfig

class FragmentMineAccount : LazyFragment() {

    private lateinit var mBinding: FragmentMineAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_account, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // The listeners below cast the host to BaseFragmentActivity, so this fragment must be
        // hosted by one or a click throws ClassCastException.
        mBinding.llPwd.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentRetrievePwd2::class.java)
        }
        mBinding.llAccount.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentMineOff::class.java)
        }
        mBinding.btnExit.setOnClickListener { showExitPop() }
        initData()
    }

    private fun initData () {
        val loginUser = AppRoom.getLoginUser()
        // With no stored login user, the phone field keeps whatever the layout gives it.
        loginUser?.let {
            mBinding.etPhone.setText(loginUser.phonenumber.toString())
        }
    }

    /**
     * 退出
     */
    private fun showExitPop() {
        // The dialog is 85% of the screen width (1080 px gives 918), and because it cannot be
        // cancelled the user has to press one of the two buttons.
        UniversalDialog.Builder(childFragmentManager)
                .setContent(ConfirmContenter("确定退出吗?", object :ConfirmContenter.OnConfirmClickListener{
                    override fun onClick(confirm: Boolean) {
                        // The cancel button reports false and just closes the dialog; only true
                        // logs the user out.
                        if (confirm) {
                            App.AppContext.INSTANCE.loginOut()
                        }
                    }
                }, "取消", "确定"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setCancelable(false)
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build().show()
    }
}
