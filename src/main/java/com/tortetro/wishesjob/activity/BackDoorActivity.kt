/*
 * Lets the user replace the service base URL at runtime. Saving non-empty text stores it in the
 * shared Const.newBaseUrl, and the label then shows which host is in effect.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.ActivityBackdoorBinding
import com.tortetro.wishesjob.util.SingleToast

class BackDoorActivity : BaseActivity() {
    private lateinit var mBinding: ActivityBackdoorBinding
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_backdoor)
        mBinding.titleBar.setOnBackListener {
            onBackPressed()
        }
        mBinding.btnSave.setOnClickListener {
            val url = mBinding.etUrl.text.toString()
            // Empty input is rejected with a toast, and any earlier override in Const.newBaseUrl
            // stays as it was.
            if (url.isEmpty()) {
                SingleToast.show(this, "数据是空的，请设置")
            } else {
                Const.newBaseUrl = url
                SingleToast.show(this, "域名已更新")
                // Here url is non-empty, so the label always shows the value just saved; the
                // default-host fallback only takes effect when the screen first opens.
                mBinding.tvUsed.setText("当前使用：${if (Const.newBaseUrl.isEmpty()) "http://www.service-host.example/" else Const.newBaseUrl}")
            }
        }

        // An empty custom URL means the default host is in use
        mBinding.tvUsed.text = "当前使用：" + if (Const.newBaseUrl.isEmpty()) "http://www.service-host.example/" else Const.newBaseUrl
    }

}
