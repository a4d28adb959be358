/*
 * Shows a list of delivery pictures in a swipeable pager, one zoomable PhotoView page per picture,
 * with a row of dot indicators and four buttons that rotate or scale the picture on screen.
 * getContentView inflates the layout, wires the buttons, builds one dot per picture, registers a
 * page callback that lights the selected dot, and then jumps to the starting index. The buttons
 * find the visible page through the ViewPager2's inner RecyclerView and its layout manager. Each
 * page's touch listener switches pager swiping off while its photo is zoomed, so pinch and pan
 * gestures do not change pages.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultDeliveryPic
import com.tortetro.wishesjob.widget.TitleBar
import com.tortetro.wishesjob.widget.photo.PhotoView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 资料展示弹窗
 */
class DocCertificateContenter(
    val data: List<ResultDeliveryPic.DeliveryPic>,
    val index: Int
) : AUniversalContenter<String>() {

    /**
     * Assigned in getContentView before the adapter is set, so the view holders' touch listeners
     * and the button handlers can read it.
     */
    private lateinit var viewpager: ViewPager2
    override fun getContentView(context: Context, parent: ViewGroup): View {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_pic_show, parent, false)
        val titleBar = contentView.findViewById<TitleBar>(R.id.titleBar)
        titleBar.setOnBackListener {
            dialog.dialog?.dismiss()
        }
        viewpager = contentView.findViewById(R.id.viewpager)

        val rbZuo = contentView.findViewById<View>(R.id.btn1)
        val rbYou = contentView.findViewById<View>(R.id.btn2)
        val rbPlus = contentView.findViewById<View>(R.id.btn3)
        val rbMinus = contentView.findViewById<View>(R.id.btn4)

        rbZuo.setOnClickListener {
            // The pager's first child is the RecyclerView that holds the pages; if the page at
            // currentItem is not laid out, findViewByPosition gives null and the click does
            // nothing.
            val layoutManager = (viewpager[0] as RecyclerView).layoutManager
            val view = layoutManager?.findViewByPosition(viewpager.currentItem) ?: return@setOnClickListener
            val photoView = view.findViewById<PhotoView>(R.id.ivImg)
            photoView.rotateLeft()
        }
        rbYou.setOnClickListener {
            val layoutManager = (viewpager[0] as RecyclerView).layoutManager
            val view = layoutManager?.findViewByPosition(viewpager.currentItem) ?: return@setOnClickListener
            val photoView = view.findViewById<PhotoView>(R.id.ivImg)
            photoView.rotateRight()
        }
        rbPlus.setOnClickListener {
            val layoutManager = (viewpager[0] as RecyclerView).layoutManager
            val view = layoutManager?.findViewByPosition(viewpager.currentItem) ?: return@setOnClickListener
            val photoView = view.findViewById<PhotoView>(R.id.ivImg)
            photoView.scaleUp()
        }
        rbMinus.setOnClickListener {
            val layoutManager = (viewpager[0] as RecyclerView).layoutManager
            val view = layoutManager?.findViewByPosition(viewpager.currentItem) ?: return@setOnClickListener
            val photoView = view.findViewById<PhotoView>(R.id.ivImg)
            photoView.scaleDown()
        }

        val guidePoint = contentView.findViewById<LinearLayout>(R.id.guidePoint)

        viewpager.adapter = PicAdapter()

        // One dot per picture, kept in an array so the page callback can restyle them. For
        // example, with 3 pictures, selecting page 2 turns dot 2 on and dots 0 and 1 off.
        val views = arrayOfNulls<ImageView>(data.size)
        for (i in data.indices) {
            val iv = ImageView(context)
            views[i] = iv
            // Each dot is a 20 by 20 square in AutoSize mm units, with 10 on each side as spacing.
            val layoutParams = LinearLayout.LayoutParams(
                AutoSizeUtils.mm2px(context, 20f),
                AutoSizeUtils.mm2px(context, 20f)
            )
            layoutParams.leftMargin = AutoSizeUtils.mm2px(context, 10f)
            layoutParams.rightMargin = AutoSizeUtils.mm2px(context, 10f)
            iv.layoutParams = layoutParams
            // Dot 0 starts lit, matching the pager's initial page before the jump to index below.
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.ic_point_on)
            } else {
                iv.setBackgroundResource(R.drawable.ic_point_off)
            }
            guidePoint.addView(iv)
        }
        // Registered before setCurrentItem, so the jump to index can update the dots through this
        // callback.
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (p in views.indices) {
                    if (p == position) views[p]?.setBackgroundResource(R.drawable.ic_point_on)
                    else views[p]?.setBackgroundResource(R.drawable.ic_point_off)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Passing false moves straight to the chosen picture without a scrolling animation.
        viewpager.setCurrentItem(index, false)
        return contentView
    }

    inner class PicAdapter : RecyclerView.Adapter<PicViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_img, parent, false)
            return PicViewHolder(view)
        }

        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            val pic = data[position]
            // Cancels any load still bound to this recycled holder, so a late image for an earlier
            // position cannot land on the current page.
            Glide.with(holder.itemView).clear(holder.target)
            holder.target = Glide.with(holder.itemView).load(pic.url)
                .into(object : CustomTarget<Drawable>() {
                    // Runs when the load is cleared, for example on rebinding, and shows the
                    // placeholder instead of the old bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        holder.ivImg.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        holder.ivImg.setImageDrawable(resource)
                    }
                })
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    inner class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: PhotoView
        /**
         * Kept so the next bind of this holder can clear the previous request.
         */
        var target: CustomTarget<Drawable>? = null
        init {
            ivImg = itemView.findViewById(R.id.ivImg)
            ivImg.enable()
            // Each page is at least as tall as the screen height reported by AutoSizeConfig.
            ivImg.minimumHeight = AutoSizeConfig.getInstance().screenHeight
            // 解决放大状态下ViewPager2切换页面的bug
            // 手势放大的时候禁止ViewPager2 的左右滑事件，当图片未被放大时，启用ViewPager滑动，便于浏览更多图片
            ivImg.setOnTouchListener { v, event ->
                viewpager.isUserInputEnabled = if (ivImg.mScale == 1f) {
                    // A scale of exactly 1 counts as not zoomed, and swiping between pages is
                    // allowed; any other scale blocks it.
                    true
                } else {
                    false
                }
                // Returning false does not consume the event, so the PhotoView still handles its
                // own zoom and drag gestures.
                false
            }
        }
    }

    override fun getContentResult(): String? {
        // The dialog produces no result value.
        return null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Key events are not consumed, so default handling such as the back key still applies.
        return false
    }

    override fun recycle() {

    }

    interface EditCallBack {
        fun onSave(count: String, price: String)
    }
}
