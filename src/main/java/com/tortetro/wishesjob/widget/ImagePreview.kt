/*
 * Shows one picture with a delete icon in its corner. The picture can come from a local path, from
 * a URL that Glide downloads to a file, or from base64 text decoded into a file under filesDir.
 * picPath holds the current file path and is shared by touch handling, getImageFile and
 * clearImage. A tap outside the delete icon opens ImageViewActivity for that path, and a tap on
 * the icon notifies the listener and then clears the picture.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ImageViewActivity

import java.io.File
import java.io.FileOutputStream

class ImagePreview : FrameLayout {

    /**
     * The delete icon's click handler calls beforeDelete before the picture is cleared.
     */
    interface PreViewListener {
        fun beforeDelete()
    }

    var defaultBackground: Drawable? = null
    var defaultSrcImage: Drawable? = null
    var defaultEditable = true
    var canPreview = false

    private lateinit var ivPicture: ImageView
    private lateinit var ivDelete: ImageView

    /**
     * Holds the path of the file currently shown, or null when there is none. A null value makes
     * taps get swallowed instead of opening the viewer.
     */
    var picPath: String? = null
    // Decoded files are removed on detach; a caller may restore one after clearImage.
    private val decodedFiles = ArrayList<String>()

    var mListener: PreViewListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_image_preview, this, true)
        init(view, attrs)
    }

    override fun onDetachedFromWindow() {
        // Only decoded base64 images live in the app's files dir and are removed here
        decodedFiles.forEach { File(it).delete() }
        decodedFiles.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Reads the ImagePreview styleable entries: index 0 is the background, index 1 is the editable
     * flag (default true) and index 2 is the default image. A null background drawable leaves the
     * earlier defaultBackground in place.
     */
    private fun init(layout: View, attrs: AttributeSet?) {
        ivPicture = layout.findViewById(R.id.ivPicture)
        ivDelete = layout.findViewById(R.id.ivDelete)

        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ImagePreview)
            val drawable = obtainStyledAttributes.getDrawable(0)
            if (drawable != null) {
                defaultBackground = drawable
            }
            defaultSrcImage = obtainStyledAttributes.getDrawable(2)
            defaultEditable = obtainStyledAttributes.getBoolean(1, true)

            if (defaultBackground != null) {
                ivPicture.background = defaultBackground
            }
            if (defaultSrcImage != null) {
                ivPicture.setImageDrawable(defaultSrcImage)
            }
            obtainStyledAttributes.recycle()
        }

        // The listener runs first so it can still read picPath and getImageFile before clearImage
        // resets them.
        ivDelete.setOnClickListener {
            if (mListener != null) {
                mListener!!.beforeDelete()
            }
            clearImage()
        }
    }

    /**
     * Handles only ACTION_DOWN here. The view passes the event on when neither the delete icon is
     * visible nor canPreview is set. It consumes the event when there is no picture. It passes the
     * event down to the delete icon when the touch falls in its corner. In every other case it
     * opens the viewer and consumes the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (!(ivDelete.visibility == View.VISIBLE || canPreview)) {
                return super.dispatchTouchEvent(ev)
            }
            if (picPath == null) {
                return true
            }
            if (clickOnCloseView(ev)) {
                return super.dispatchTouchEvent(ev)
            }

            val context = context
            if (context != null) {
                val intent = Intent(context, ImageViewActivity::class.java)
                intent.putExtra("PATH", picPath)
                context.startActivity(intent)
            }
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Tests for the top-right box the size of the delete icon. For example, with a 300 px wide
     * view and a 60x60 icon, a touch counts when x is at least 240 and y is at most 60.
     */
    private fun clickOnCloseView(ev: MotionEvent): Boolean {
        return ev.x >= measuredWidth - ivDelete.measuredWidth && ev.y <= ivDelete.measuredHeight
    }

    /**
     * The delete icon is shown only when defaultEditable is true, so read-only previews keep it
     * hidden.
     */
    fun setImagePath(path: String) {
        picPath = path
        Glide.with(this).load(path).fitCenter().into(ivPicture)
        if (defaultEditable) {
            ivDelete.visibility = View.VISIBLE
        }
    }

    fun setImageByUrlOrBase64(uriData: String) {
        // Any text starting with "http", which includes https, counts as a URL. A loading drawable
        // is shown first, and picPath keeps its old value until the download finishes.
        if (uriData.startsWith("http")) {
            Glide.with(this).load(R.drawable.loading).into(ivPicture)
            Glide.with(this).downloadOnly().addListener(object : RequestListener<File> {

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                // When the download succeeds, setImagePath shows Glide's local file and stores its
                // path. Returning false lets Glide go on with its own handling. When the download
                // fails, the loading drawable stays.
                override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (resource != null) {
                        setImagePath(resource.absolutePath)
                    }
                    return false
                }
            }).load(uriData).preload()
        } else {
            // Anything not starting with "http" is decoded as base64 into a file named by the
            // current milliseconds; decodedFiles marks it for removal on detach.
            picPath = context.filesDir.absolutePath + File.separator + System.currentTimeMillis()
            decodedFiles.add(picPath!!)
            // The decoding and the file write both run on the calling thread.
            val bs = android.util.Base64.decode(uriData, android.util.Base64.DEFAULT)
            val fos = FileOutputStream(picPath)
            fos.write(bs)
            fos.close()
            Glide.with(this).load(picPath).fitCenter().into(ivPicture)
        }
        // This runs right away for both branches, so for a URL the delete icon can appear before
        // the download has finished.
        if (defaultEditable) {
            ivDelete.visibility = View.VISIBLE
        }
    }

    fun clearImage() {
        // A previously decoded base64 file stays listed, so onDetachedFromWindow still removes it.
        picPath = null
        // Puts back the default image from the attributes, which may be null.
        ivPicture.setImageDrawable(defaultSrcImage)
        ivDelete.visibility = View.GONE
    }

    /**
     * Wraps picPath in a File without checking whether that file exists.
     */
    fun getImageFile(): File? {
        return if (picPath != null) File(picPath) else null
    }
}
