/*
 * Shows a bottom popup, 65% of the screen tall, whose three tabs (organization, role, person) are
 * prebuilt pages in a ViewPager2 linked to a TabLayout. Role data comes from
 * ApiService.getAllRolesByOrg. loadData starts the request on an IO thread, and refreshData,
 * running on the main thread, builds the RecyclerView adapter. A tap on an item in that adapter
 * dismisses the popup and passes the chosen RoleListDTO to PointCallBack. The pending request is
 * held in disposable and cancelled by dismiss(). show() dims the background, and the dismiss
 * listener restores it.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultManHour.RoleListDTO
import com.tortetro.wishesjob.model.net.ResultPage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * 审核积分后弹出框－－选择分配积分的对象
 */
class ApprovePointPopWindow(context: Context, val call:PointCallBack) {

    private var popView: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_approve_point, null)
    /**
     * The height is fixed at 65% of AutoSizeConfig's screen height, truncated to an Int; on a 2000
     * px screen that is 1300 px.
     */
    private var popWindow: PopupWindow = PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, (AutoSizeConfig.getInstance().screenHeight * 0.65f).toInt())
    /**
     * Holds the current role request so that a new request or dismiss() can cancel it; it stays
     * null until loadData runs.
     */
    private var disposable: Disposable? = null

    /**
     * Pages are stored in tab order: indexes 0 and 2 use the common chooser layout and index 1
     * uses the empty-list layout.
     */
    private val mViews: MutableList<View> = ArrayList()

    init {
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true

        //关闭时恢复背景亮度
        popWindow.setOnDismissListener {
            utils.setBackgroundAlpha(context,1.0f)
        }

        val tabLayout: TabLayout = popView.findViewById(R.id.tabLayout)
        val viewPager2: ViewPager2 = popView.findViewById(R.id.viewPager)

        mViews.add((LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)))
        mViews.add((LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)))
        mViews.add((LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)))
        viewPager2.adapter = PointAdapter(mViews)

        // The mediator names each tab by its position, so the labels must follow the order of
        // mViews; attach() keeps tab selection and page selection in sync.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "组织"
                }
                1 -> {
                    tab.text = "角色"
                }
                2 -> {
                    tab.text = "人员"
                }
            }
        }.attach()

        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    fun dismiss(){
        // Cancelling first stops a running role request from delivering its result into the popup
        // after it has closed.
        disposable?.dispose()
        popWindow.dismiss()
    }

    fun show(){
        if (!popWindow.isShowing){
            utils.setBackgroundAlpha(popView.context,0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * The list's adapter marks data as loaded. After a success later calls return without a new
     * request; after an error the next call requests again.
     */
    private fun loadData(){
        //数据已加载完成
        if (popView.findViewById<RecyclerView>(R.id.recyclerView).adapter != null) return

        // Any earlier request is cancelled before a new one starts, so only one result can reach
        // refreshData.
        disposable?.dispose()
        disposable = ApiService.getAllRolesByOrg()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<RoleListDTO>>(){
                override fun onNext(result: ResultPage<RoleListDTO>) {
                    refreshData(result)
                }

                // Errors are only logged and then routed to onComplete, so the loading indicator
                // is hidden on failure as well as on success.
                override fun onError(e: Throwable) {
                    Logger.i("getAllRolesByOrg -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                }
            })
    }

    private fun refreshData(result: ResultPage<RoleListDTO>){
        val recyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(popView.context).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        // A click at position n closes the popup and then passes rows[n] to the callback.
        recyclerView.adapter = CommonSimpleAdapter("DATA_ROLE", result.rows!!, object : PreloadRvAdapter.ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                dismiss()
                call.onSelected(result.rows!![position])
            }
        })
        val itemDecoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
        // Divider lines between rows are drawn with a flat #EDEDED color drawable.
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        recyclerView.addItemDecoration(itemDecoration)
    }


    interface PointCallBack{
        fun onSelected(role: RoleListDTO)
    }

    /**
     * Serves the prebuilt pages. Because getItemViewType returns the position, each position has
     * its own view type, and onCreateViewHolder uses that type as an index into views. The page
     * content is fixed, so onBindViewHolder has nothing to bind.
     */
    class PointAdapter(val views:List<View>) : RecyclerView.Adapter<PointAdapterHolder> (){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointAdapterHolder {
            return PointAdapterHolder(views[viewType])
        }

        override fun getItemCount(): Int {
            return views.size
        }

        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onBindViewHolder(holder: PointAdapterHolder, position: Int) {

        }
    }

    class PointAdapterHolder(itemView: View) : RecyclerView.ViewHolder (itemView)

}
