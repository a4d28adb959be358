/*
 * Shows sites as expandable groups whose children are each site's projects, with no group headers
 * or footers. Each site's isExpand flag controls expansion: getChildrenCount reads it, and
 * collapseGroup and expandGroup change it before notifying. Binding a child can fire onPreload,
 * but only while the RecyclerView is scrolling, as recorded by the scroll listener added on
 * attach.
 */
package com.tortetro.wishesjob.adapter

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * The list is held by reference, so the isExpand changes made here are written into the caller's
 * site objects.
 */
class SiteManageListAdapter(context: Context, private val dataList: List<ResultManHour.SiteDTO>) :
    GroupedRecyclerViewAdapter(
        context
    ) {
    /**
     * 预加载回调
     */
    var onPreload: (() -> Unit)? = null

    /**
     * 滚动状态
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Sets how far from the end preloading starts: with 20 sites and the default 5, binding groups
     * 14 to 19 while scrolling fires onPreload.
     */
    var preloadItemCount = 5

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed site, or one with a null project list, has no children, so child binding
        // only happens for sites whose project list is non-null, which the !! below depends on.
        return if (dataList[groupPosition].isExpand) dataList[groupPosition].project?.size ?: 0 else 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return false
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_sitemanage_head
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.layout_list_item_sitemanage
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        (holder.get(R.id.tvName) as TextView).text =
            dataList[groupPosition].siteName.toString()
        val projectDTO: ResultManHour.ProjectDTO = dataList[groupPosition].project!!.get(childPosition)
        (holder.get(R.id.tvUnit) as TextViewNature)
            .setTextWithNature(
                projectDTO.projectName,
                projectDTO.firstSystemType
            )
        (holder.get(R.id.tvMaster) as TextView).text = "负责人：${projectDTO.leader}"
        (holder.get(R.id.tvHour) as TextView).text = "分红工天：${projectDTO.projectBonus}"
        (holder.get(R.id.tvWorkLoad) as TextView).text = projectDTO.workLoad.toString()
        (holder.get(R.id.tvManPower) as TextView).text = projectDTO.manPower.toString()
        // The bar is capped at 100 once workLoad exceeds manPower; any exception from the
        // calculation sets it to 0.
        try {
            (holder.get(R.id.progress) as ProgressBar).progress =
                if (projectDTO.workLoad <= projectDTO.manPower) (projectDTO.workLoad / projectDTO.manPower * 100).toInt() else 100
        } catch (e: Exception) {
            (holder.get(R.id.progress) as ProgressBar).progress = 0
        }
        // Stages 0 and 1 share a label; any other value leaves the stage text as it was.
        when (projectDTO.stage) {
            0, 1 -> (holder[R.id.tvStage] as TextView).text = "项目阶段：预埋"
            2 -> (holder[R.id.tvStage] as TextView).text = "项目阶段：安装实施"
            3 -> (holder[R.id.tvStage] as TextView).text = "项目阶段：交工"
            4 -> (holder[R.id.tvStage] as TextView).text = "项目阶段：维护"
            5 -> (holder[R.id.tvStage] as TextView).text = "项目阶段：结束"
            else -> {}
        }
        checkPreload(groupPosition)
    }

    /**
     * 折叠
     *
     * @param groupPosition  groupPosition
     * @param animate animate
     */
    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        // The flag changes before notifying because the counts used afterwards come from
        // getChildrenCount. Animated mode reports the children removed and the group changed;
        // otherwise the whole data set is refreshed.
        dataList[groupPosition].isExpand = false
        if (animate) {
            notifyChildrenRemoved(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    /**
     * 展开
     *
     * @param groupPosition  groupPosition
     * @param animate animate
     */
    fun expandGroup(groupPosition: Int, animate: Boolean) {
        // Mirrors collapseGroup: the flag is set first, then the children are reported inserted
        // and the group changed, or the whole data set is refreshed.
        dataList[groupPosition].isExpand = true
        if (animate) {
            notifyChildrenInserted(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Stored for checkPreload, so binds while idle, such as the first layout or a
                // refresh, never trigger preloading.
                scrollState = newState
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * 预加载验证
     *
     * @param position          当前位置
     */
    private fun checkPreload(position: Int) {
        // The threshold is clamped to 0, so with a short list every group qualifies; the callback
        // can fire on each qualifying bind.
        if (onPreload != null && position >= Math.max(
                dataList.size - 1 - preloadItemCount, 0
            ) && scrollState != RecyclerView.SCROLL_STATE_IDLE
        ) {
            onPreload?.let { it() }
        }
    }

}
