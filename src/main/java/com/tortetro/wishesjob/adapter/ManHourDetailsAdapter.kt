/*
 * Shows a list of ResultManHour.ProjectDTO rows in a RecyclerView, one card per time slot, and
 * lets the user set each slot to work or rest, pick a site, project and content, rate an
 * assessment, and edit a work description. Click handlers in the holder write straight into the
 * shared dataList entries and into mManHourRowsDTO, and onBindViewHolder reads those same objects
 * back, so the list items and the model objects stay in step. The mKpiUser and mManHourRowsDTO
 * fields are read on every bind, so values set later show up only after rows are bound again.
 * getTotalWorkload turns the work slots and their KPI times into a day fraction through getPerDay,
 * and content names come from Const.projectContentList.
 */
package com.tortetro.wishesjob.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultKpiUser
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.widget.JobTimeProgress

/**
 * 工时详情列表数据适配器
 *
 */
class ManHourDetailsAdapter(
    /**
     * 是否可编辑状态
     */
    private val canEdit: Boolean,
    private val dataList: List<ResultManHour.ProjectDTO>,
    private val listener: ManHourDetailClickListener,
) : RecyclerView.Adapter<ManHourDetailsAdapter.ManHourDetailsHolder>() {

    /**
     * KPI考核数
     */
    var mKpiUser: ResultKpiUser? = null

    /**
     * 工时统计数据
     */
    var mManHourRowsDTO: ResultManHour.ManHourRowsDTO? = null

    /**
     * Looks up the views and attaches listeners once per holder; each handler reads layoutPosition
     * when it fires, so a recycled holder always acts on the row it currently shows.
     */
    inner class ManHourDetailsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivTime: ImageView = itemView.findViewById(R.id.ivTime)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val btnRest: TextView = itemView.findViewById(R.id.btnRest)
        val btnWork: TextView = itemView.findViewById(R.id.btnWork)
        val clContent: View = itemView.findViewById(R.id.clContent)
        /**
         * The field names differ from the layout ids: tvProjectAddress is etEntryAddress and
         * tvProjectArea is etEntryDesc, which holds the work description.
         */
        val tvProjectAddress: EditText = itemView.findViewById(R.id.etEntryAddress)
        val tvProjectName: EditText = itemView.findViewById(R.id.etEntryName)
        val tvProjectContent: EditText = itemView.findViewById(R.id.etEntryContent)
        val tvProjectArea: EditText = itemView.findViewById(R.id.etEntryDesc)
        val rgAssess: RadioGroup = itemView.findViewById(R.id.rgAssess)
        val rbAssess1: RadioButton = itemView.findViewById(R.id.rbAssess1)
        val rbAssess2: RadioButton = itemView.findViewById(R.id.rbAssess2)
        val rbAssess3: RadioButton = itemView.findViewById(R.id.rbAssess3)
        val etTimeStart: EditText = itemView.findViewById(R.id.etTimeStart)
        val etTimeEnd: EditText = itemView.findViewById(R.id.etTimeEnd)
        /**
         * btnCopy is bound to the llDesc view, not to a button id.
         */
        val btnCopy: View = itemView.findViewById(R.id.llDesc)
        val btnGps: View = itemView.findViewById(R.id.btnGps)
        val jobProgress: JobTimeProgress = itemView.findViewById(R.id.jobProgress)

        init {
            // 复制描述
            btnCopy.setOnClickListener {
                // Copies only a non-empty description, but the keyboard is hidden either way; like
                // every handler here, it passes tvProjectAddress to hideSoftInput whatever view
                // was tapped.
                if (tvProjectArea.text.toString().isNotEmpty())
                    AppUtil.copyToClipboard(tvProjectAddress.context, tvProjectArea.text.toString())

                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            // 休息
            btnRest.setOnClickListener {
                // Acts only when the slot is currently work, so tapping Rest on a rest slot only
                // hides the keyboard. It clears the site, project and content to blank and 0, sets
                // the assessment to 0 and the role type to 1.
                if (dataList[layoutPosition].isWork) {
                    dataList[layoutPosition].isWork = false
                    dataList[layoutPosition].mSiteName = ""
                    dataList[layoutPosition].mSitePkid = 0
                    dataList[layoutPosition].mProjectName = ""
                    dataList[layoutPosition].mProjectPkid = 0
                    dataList[layoutPosition].mProjectContentName = ""
                    dataList[layoutPosition].mProjectContentPkid = 0
                    dataList[layoutPosition].mProjectAssess = 0
                    dataList[layoutPosition].mProjectContentRoleType = 1

                    // setText fires the description TextWatcher, so this also writes an empty
                    // string into this slot's job_desc field in mManHourRowsDTO.
                    tvProjectArea.setText("")
                    clContent.visibility = View.GONE
                    // These colors and backgrounds match the rest branch in onBindViewHolder, so a
                    // tap and a later rebind look the same; change both together.
                    btnRest.setTextColor(
                        ContextCompat.getColor(
                            btnRest.context, R.color.app_btn_primary_text_color
                        )
                    )
                    btnRest.setBackgroundResource(R.drawable.selector_btn_sure)
                    btnWork.setTextColor(
                        ContextCompat.getColor(
                            btnRest.context, R.color.app_text_color
                        )
                    )
                    btnWork.setBackgroundResource(R.drawable.selector_btn_gray_stroke)

                    // The listener is called after the row's model has already been reset.
                    listener.onWorkChanged(itemView, layoutPosition, false)
                }

                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }

            // 工作
            btnWork.setOnClickListener {
                // Only isWork is set; the fields that Rest cleared stay blank until the user picks
                // new values.
                if (!dataList[layoutPosition].isWork) {
                    dataList[layoutPosition].isWork = true

                    clContent.visibility = View.VISIBLE
                    btnRest.setTextColor(
                        ContextCompat.getColor(
                            btnRest.context, R.color.app_text_color
                        )
                    )
                    btnRest.setBackgroundResource(R.drawable.selector_btn_gray_stroke)
                    btnWork.setTextColor(
                        ContextCompat.getColor(
                            btnRest.context, R.color.app_btn_primary_text_color
                        )
                    )
                    btnWork.setBackgroundResource(R.drawable.selector_btn_sure)

                    listener.onWorkChanged(itemView, layoutPosition, true)
                }
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            // 场地
            tvProjectAddress.setOnClickListener {
                // Choosing a site, project or content is left to the listener; this adapter only
                // shows mData's names again at the next bind.
                listener.onClickSite(it, layoutPosition)
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            // 项目名称
            tvProjectName.setOnClickListener {
                listener.onClickProject(it, layoutPosition)
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            // 项目进度
            tvProjectContent.setOnClickListener {
                listener.onClickProjectContent(it, layoutPosition)
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            // Maps the three radio ids to assessment values 1, 2 and 3. Setting isChecked in
            // onBindViewHolder also fires this listener and stores the value again.
            rgAssess.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbAssess1 -> dataList[layoutPosition].mProjectAssess = 1
                    R.id.rbAssess2 -> dataList[layoutPosition].mProjectAssess = 2
                    R.id.rbAssess3 -> dataList[layoutPosition].mProjectAssess = 3
                }
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            // Changes to KPI start and end times are left to the listener; bind shows them from
            // mKpiUser.
            etTimeStart.setOnClickListener {
                listener.onClickKpiStart(it, layoutPosition)
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }
            etTimeEnd.setOnClickListener {
                listener.onClickKpiEnd(it, layoutPosition)
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }

            // GPS handling is passed to the listener with the row position.
            btnGps.setOnClickListener {
                listener.onClickGps(it, layoutPosition)
                KeyboardUtils.hideSoftInput(tvProjectAddress)
            }

            // 描述事件监听
            tvProjectArea.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // The tag, set during bind to the row's mType, picks the target field: 0 is
                // forenoon, 1 is afternoon, anything else is extra. If mManHourRowsDTO is null,
                // nothing is stored.
                override fun afterTextChanged(s: Editable) {
                    val mType: Int = tvProjectArea.tag as Int

                    // Creates statisticsJobConent on the first edit, so typing works even when the
                    // loaded data had no description block.
                    if (mManHourRowsDTO?.statisticsJobConent == null) mManHourRowsDTO?.statisticsJobConent =
                        ResultManHour.StatisticsJobConentDTO()
                    when (mType) {
                        0 -> mManHourRowsDTO?.statisticsJobConent?.job_desc_forenoon = "$s"
                        1 -> mManHourRowsDTO?.statisticsJobConent?.job_desc_afternoon = "$s"
                        else -> mManHourRowsDTO?.statisticsJobConent?.job_desc_extra = "$s"
                    }
                }
            })
        }
    }

    /**
     * Inflates the row layout with attachToRoot false, because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManHourDetailsHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_manhour_details, parent, false)
        return ManHourDetailsHolder(inflate)
    }

    override fun onBindViewHolder(holder: ManHourDetailsHolder, position: Int) {
        // 是否可编辑模式
        if (!canEdit) {
            holder.btnRest.isEnabled = false
            holder.btnWork.isEnabled = false
            holder.tvProjectAddress.isEnabled = false
            holder.tvProjectName.isEnabled = false
            holder.tvProjectContent.isEnabled = false
            holder.tvProjectArea.isEnabled = false
            holder.rgAssess.isEnabled = false
            holder.rbAssess1.isEnabled = false
            holder.rbAssess2.isEnabled = false
            holder.rbAssess3.isEnabled = false
            holder.etTimeStart.isEnabled = false
            holder.etTimeEnd.isEnabled = false
        }
        val mData = dataList[position]
        // The tag must be set before the description setText below, so the TextWatcher that this
        // setText fires writes into this slot's field and not into the slot the holder showed
        // before.
        holder.tvProjectArea.tag = mData.mType

        // mType picks the label, the icon and which description field fills the editor; any value
        // other than 0 or 1 is treated as extra.
        when (mData.mType) {
            0 -> {
                holder.tvTime.setText(R.string.man_hour_tag_am)
                holder.ivTime.setImageResource(R.drawable.ic_manhour_am)
                // 工作描述
                holder.tvProjectArea.setText(mManHourRowsDTO?.statisticsJobConent?.job_desc_forenoon ?: "")
            }

            1 -> {
                holder.tvTime.setText(R.string.man_hour_tag_pm)
                holder.ivTime.setImageResource(R.drawable.ic_manhour_pm)
                // 工作描述
                holder.tvProjectArea.setText(mManHourRowsDTO?.statisticsJobConent?.job_desc_afternoon ?: "")
            }

            else -> {
                holder.tvTime.setText(R.string.man_hour_tag_night)
                holder.ivTime.setImageResource(R.drawable.ic_manhour_night)
                // 工作描述
                holder.tvProjectArea.setText(mManHourRowsDTO?.statisticsJobConent?.job_desc_extra ?: "")
            }
        }
        // The same isWork rule as the Rest and Work handlers: content is shown only for work
        // slots, and the active button gets the primary style.
        if (mData.isWork) {
            // 工作
            holder.clContent.visibility = View.VISIBLE
            holder.btnRest.setTextColor(
                ContextCompat.getColor(holder.btnRest.context, R.color.app_text_color)
            )
            holder.btnRest.setBackgroundResource(R.drawable.selector_btn_gray_stroke)
            holder.btnWork.setTextColor(
                ContextCompat.getColor(holder.btnRest.context, R.color.app_btn_primary_text_color)
            )
            holder.btnWork.setBackgroundResource(R.drawable.selector_btn_sure)
        } else {
            // 休息
            holder.clContent.visibility = View.GONE

            holder.btnRest.setTextColor(
                ContextCompat.getColor(
                    holder.btnRest.context, R.color.app_btn_primary_text_color
                )
            )
            holder.btnRest.setBackgroundResource(R.drawable.selector_btn_sure)
            holder.btnWork.setTextColor(
                ContextCompat.getColor(holder.btnRest.context, R.color.app_text_color)
            )
            holder.btnWork.setBackgroundResource(R.drawable.selector_btn_gray_stroke)
        }
        // 场地
        holder.tvProjectAddress.setText(mData.mSiteName)
        // 项目名称
        holder.tvProjectName.setText(mData.mProjectName)
        // 项目进度
        holder.tvProjectContent.setText("")
        // Looks up the content by pkid on every bind and, when found, writes its name and roleType
        // back into mData. A roleType of 1 shows the 主： prefix and any other value shows 辅：. When
        // no entry matches, the field stays empty and mData is left as it was.
        getProjectContentById(mData.mProjectContentPkid)?.let { item ->
            mData.mProjectContentName = "${item.contents}"
            mData.mProjectContentRoleType = item.roleType

            holder.tvProjectContent.setText(if (item.roleType == 1) "主：${item.contents}" else "辅：${item.contents}")
        }
        // Any value outside 1 to 3, such as the 0 that Rest sets, becomes 2 and is stored back
        // into mData, so a reset slot shows the middle rating as soon as it is bound.
        when (mData.mProjectAssess) {
            1 -> holder.rbAssess1.isChecked = true
            2 -> holder.rbAssess2.isChecked = true
            3 -> holder.rbAssess3.isChecked = true
            else -> {
                mData.mProjectAssess = 2
                holder.rbAssess2.isChecked = true
            }
        }
        // 自定义考核时间
        mKpiUser?.let { mkpi ->
            when (position) {
                // The KPI times follow the adapter position, not mType: 0 is forenoon, 1 is
                // afternoon, 2 is extra, and rows beyond 2 get no times. The hints show the role's
                // default times and the text shows the user's own times.
                0 -> {
                    mkpi.kpiRoleList.let { item ->
                        holder.etTimeStart.hint = "${item?.forenoontimestart}"
                        holder.etTimeEnd.hint = "${item?.forenoontimeend}"

                        holder.etTimeStart.setText("${mkpi.mForenoontimestart}")
                        holder.etTimeEnd.setText("${mkpi.mForenoontimeend}")

                        // 渲染进度条
                        holder.jobProgress.setJobTime(
                            timeStart = "${
                                if (mkpi.mForenoontimestart.isNullOrEmpty()) item?.forenoontimestart
                                else mkpi.mForenoontimestart
                            }",
                            timeEnd = "${
                                if (mkpi.mForenoontimeend.isNullOrEmpty()) item?.forenoontimeend
                                else mkpi.mForenoontimeend
                            }",
                        )
                    }

                }

                1 -> {
                    mkpi.kpiRoleList.let { item ->
                        holder.etTimeStart.hint = "${item?.afternoontimestart}"
                        holder.etTimeEnd.hint = "${item?.afternoontimeend}"

                        holder.etTimeStart.setText("${mkpi.mAfternoontimestart}")
                        holder.etTimeEnd.setText("${mkpi.mAfternoontimeend}")

                        // 渲染进度条
                        holder.jobProgress.setJobTime(
                            timeStart = "${
                                if (mkpi.mAfternoontimestart.isNullOrEmpty()) item?.afternoontimestart
                                else mkpi.mAfternoontimestart
                            }",
                            timeEnd = "${
                                if (mkpi.mAfternoontimeend.isNullOrEmpty()) item?.afternoontimeend
                                else mkpi.mAfternoontimeend
                            }",
                        )
                    }
                }

                2 -> {
                    mkpi.kpiRoleList.let { item ->
                        holder.etTimeStart.hint = "${item?.extratimestart}"
                        holder.etTimeEnd.hint = "${item?.extratimeend}"

                        holder.etTimeStart.setText("${mkpi.mExtratimestart}")
                        holder.etTimeEnd.setText("${mkpi.mExtratimeend}")

                        // 渲染进度条
                        holder.jobProgress.setJobTime(
                            timeStart = "${
                                if (mkpi.mExtratimestart.isNullOrEmpty()) item?.extratimestart
                                else mkpi.mExtratimestart
                            }",
                            timeEnd = "${
                                if (mkpi.mExtratimeend.isNullOrEmpty()) item?.extratimeend
                                else mkpi.mExtratimeend
                            }",
                        )
                    }
                }
            }
        }
    }

    /**
     * One card per dataList entry; the KPI and workload logic uses only entries 0 to 2.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 获取工作量
     *
     */
    fun getTotalWorkload(): Float {
        // Adds getPerDay for each of slots 0, 1 and 2 that is marked work, and returns 0 when
        // mKpiUser or its kpiRoleList is null. With the KPI present, dataList needs at least three
        // entries, or the index lookups throw. For example, morning and afternoon both worked with
        // user times equal to the defaults gives 0.5 + 0.5 = 1.0.
        var mTotal: Float = 0.0f
        mKpiUser?.kpiRoleList?.let { item ->
            if (dataList[0].isWork) {
                mTotal += getPerDay(
                    "${item.forenoontimestart}",
                    "${item.forenoontimeend}",
                    "${mKpiUser?.mForenoontimestart}",
                    "${mKpiUser?.mForenoontimeend}",
                )
            }
            if (dataList[1].isWork) {
                mTotal += getPerDay(
                    "${item.afternoontimestart}",
                    "${item.afternoontimeend}",
                    "${mKpiUser?.mAfternoontimestart}",
                    "${mKpiUser?.mAfternoontimeend}",
                )
            }
            if (dataList[2].isWork) {
                mTotal += getPerDay(
                    "${item.extratimestart}",
                    "${item.extratimeend}",
                    "${mKpiUser?.mExtratimestart}",
                    "${mKpiUser?.mExtratimeend}",
                )
            }
        }

        return mTotal
    }

    /**
     * 根据上班时间 工作时间 计算工时
     *
     */
    private fun getPerDay(start: String, end: String, startNew: String, endNew: String): Float {
        // 默认为半天
        var mWorkTime: Float = 0.5f
        // Treats a slot as half a day scaled by the user's hours over the default hours. The hour
        // strings are parsed as floats after 小时 is removed, so if the defaults span 4 and the
        // user's times span 2, the slot counts (2 / 4) × 0.5 = 0.25. Any exception, such as text
        // that cannot be parsed, leaves the 0.5 default.
        try {
            val mDefTime = DateTimeUtil.getDiffFromHour(start, end).replace("小时", "").toFloat()
            val mNewTime = DateTimeUtil.getDiffFromHour(startNew, endNew).replace("小时", "").toFloat()
            // A zero default span does not throw here, because float division gives Infinity or
            // NaN instead of falling back to 0.5.
            mWorkTime = (mNewTime / mDefTime) * 0.5f
        } catch (e: Exception) {

        }
        return mWorkTime
    }

    /**
     * 根据ID 获取项目content
     *
     */
    private fun getProjectContentById(id: Int): ResultContentList? {
        // Linear search that returns the first entry whose pkid equals id, or null when
        // Const.projectContentList is null or nothing matches.
        var item: ResultContentList? = null
        Const.projectContentList?.let { list ->
            for (mRow in list) {
                if (mRow.pkid == id) {
                    item = mRow
                    break
                }
            }
        }
        return item
    }

    /**
     * 列表点击now或rest事件
     */
    interface ManHourDetailClickListener {
        /**
         * now或rest事件
         *
         * @param view View
         * @param position Int
         */
        fun onWorkChanged(view: View, position: Int, isWork: Boolean)

        /**
         * 工作区域
         *
         * @param view View
         * @param position Int
         */
        fun onClickSite(view: View, position: Int)

        /**
         * 项目
         *
         * @param view View
         * @param position Int
         */
        fun onClickProject(view: View, position: Int)

        /**
         * 工作内容
         *
         * @param view View
         * @param position Int
         */
        fun onClickProjectContent(view: View, position: Int)

        /**
         * 考核时间 开始
         *
         * @param view View
         * @param position Int
         */
        fun onClickKpiStart(view: View, position: Int)

        /**
         * 考核时间 结束
         *
         * @param view View
         * @param position Int
         */
        fun onClickKpiEnd(view: View, position: Int)

        /**
         * 点击GPS
         *
         * @param view View
         * @param position Int
         */
        fun onClickGps(view: View, position: Int)
    }
}
