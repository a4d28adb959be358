/*
 * Shows the version page: a fixed version label, a check-for-update row and a link row that opens
 * the web activity. The check compares the versionCode read through AppRoom with the installed
 * version code. It then either opens a bottom dialog holding UpgradeApkContenter or shows a toast
 * that the app is current. A forced update makes that dialog non-cancelable.
 */
package com.tortetro.wishesjob.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.WebActivity
import com.tortetro.wishesjob.databinding.FragmentMineVersionBinding
import com.tortetro.wishesjob.dialog.UpgradeApkContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast

import me.jessyan.autosize.AutoSizeConfig

class FragmentMineVersion : LazyFragment(){
    private lateinit var mBinding: FragmentMineVersionBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_version, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // The label is a literal string, not read from the package, so it does not follow the
        // installed version code used below.
        mBinding.tvVersion.text = "Version 0.5.03"
        mBinding.llCheck.setOnClickListener {
            val updateInfo = AppRoom.getAppVersion()
            val newVersionCode = updateInfo.versionCode
            val oldVersion = AppUtil.getVersionCode(requireContext())
            // Only a strictly greater stored code offers the update; equal codes, for example 5
            // against 5, take the toast branch.
            if (newVersionCode > oldVersion) {
                // A forceupdate value of 1 means forced; any other value makes the update
                // optional.
                showUpdateDialog(updateInfo.forceupdate == 1, updateInfo.downloadUrl, "" + updateInfo.versionCode, updateInfo.size)
            } else {
                SingleToast.show(requireContext(),"当前已是最新版本")
            }
        }

        mBinding.tvLink.setOnClickListener{
            val intent = Intent(requireContext(),WebActivity::class.java)
            intent.putExtra("url","https://beian.miit.gov.cn/#/Integrated/index")
            startActivity(intent)
        }
    }


    private fun showUpdateDialog(forceUpdate: Boolean, url: String, version: String, size: Long) {
        val cont:UpgradeApkContenter = UpgradeApkContenter(forceUpdate, url, version, size, object : UpgradeApkContenter.UpdateListener{
            override fun onCancel() {
            }
        })
        // The dialog sits at the bottom left, with an x offset of 8% of the screen width, a y
        // offset of 120 and a width of 84%. On a 1080 px screen that gives x 86 and width 907
        // after truncation, leaving about 87 px on the right. Touches outside never close it, and
        // back cancels it only when the update is not forced.
        UniversalDialog.Builder(childFragmentManager, "update").setContent(cont).
        setLocation(Gravity.BOTTOM or Gravity.LEFT, (AutoSizeConfig.getInstance().screenWidth * 0.080f).toInt(), 120).
        setWidth((AutoSizeConfig.getInstance().screenWidth * 0.84f).toInt()).
        setCanceledOnTouchOutside(false).setOnDialogListener(object : UniversalDialog.OnDialogListener{
            override fun onCancel(allowAllowStateLoss: Boolean) {
            }
            override fun onInitComplete(dialog: UniversalDialog) {
            }
        }).setCancelable(!forceUpdate).build().show()
    }
}
