/*
 * Shows one image whose path arrives as the PATH intent extra, and lets the user save it to the
 * photo album. initViews loads the path into the large-image view through a file decoder. For
 * paths starting with http, it also loads the path with Glide into a second view. The title bar's
 * text action calls savePicture, which decodes the file on the IO dispatcher, passes the bitmap to
 * SaveUtils, then returns to the main thread.
 */
package com.tortetro.wishesjob.activity

import android.graphics.BitmapFactory
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.ActivityImageBinding
import com.tortetro.wishesjob.util.SaveUtils
import com.tortetro.wishesjob.util.SingleToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewActivity : BaseActivity() {

    companion object {
        const val PATH = "PATH"
    }

    private lateinit var mBinding: ActivityImageBinding
    private var picPath = ""

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image)
        mBinding.titleBar.setOnBackListener { onBackPressed() }
        // The listener reads picPath when tapped, not when registered, so it sees the path
        // assigned below.
        mBinding.titleBar.setOnAddTextListener("存入相册") { savePicture(picPath) }

        val path = intent?.getStringExtra(PATH)
        if (path != null) {
            picPath = path
            val decoder = FileBitmapDecoderFactory(File(picPath))
            mBinding.imageView.setImage(decoder)

            if (picPath.startsWith("http")) {
                // Remote paths register the text action again with an empty label and a null
                // listener, replacing the save action set above.
                mBinding.titleBar.setOnAddTextListener("", null)
                Glide.with(this)
                    .load(picPath)
                    .fitCenter()
                    .into(mBinding.imageView2)
            }
        }
    }

    private fun savePicture(filePath: String) {
        showLoading("保存中")
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            // decodeFile returns null when the file cannot be read or decoded; the dialog is
            // closed but no toast is shown.
            if (bitmap == null) {
                withContext(Dispatchers.Main) { dismissLoading() }
                return@launch
            }
            SaveUtils.saveBitmapToAlbum(this@ImageViewActivity, bitmap)
            // The bitmap is recycled right after saveBitmapToAlbum returns, so that call must be
            // done with it by then.
            bitmap.recycle()

            withContext(Dispatchers.Main) {
                dismissLoading()
                SingleToast.show(this@ImageViewActivity, "已存入相册")
            }
        }
    }
}
