/*
 * Renders a paged list of daily work rows, one per person, each split into forenoon, afternoon and
 * extra periods with step counts, site, project label, job content and approval state. doInit must
 * run first. It fills a map of system types keyed by pkid, either from the cache in Const or by
 * fetching and caching them, and it rebinds the list when a fetch ends. onBindViewHolder picks
 * each period's site and project, using the assigned project first and the budget project second,
 * and writes the chosen names and ids back onto those objects. It then hands off to setStepStatus
 * for the descriptions and the hour badge, while getTotalDay in the companion sums half-day units
 * for a row.
 */
package com.tortetro.wishesjob.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.widget.TextViewNature
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ManHourListAdapter(
    val listener: ManHourClickListener
) : PageRvAdapter<ResultManHour.ManHourRowsDTO, ManHourListAdapter.ManHourHolder>() {

    /**
     * When true each row shows its date; when false the date view is set to GONE.
     */
    var showDate = false
    /**
     * Step-count threshold per period; -1 turns the check off, so every period's step count is
     * drawn in the grey color.
     */
    var examinestepnum = -1
    /**
     * Set by doInit from the device resources; selects the Zang name fields for people and budget
     * projects.
     */
    private var isZangLanguage = false
    /**
     * System types keyed by pkid. doInit sets a non-null colorInt on every entry on both of its
     * paths, which the !! reads in onBindViewHolder rely on. Until the map is filled, every unit
     * label falls back to black.
     */
    private val mSystemAttrsMap: MutableMap<Int, ResultManHour.SystemTypeDTO> =
        mutableMapOf()

    /**
     * Call before rows are bound. With no cached list it fetches system types on the io scheduler,
     * parses each color on the main thread, stores the list in Const, fills the map and rebinds
     * all rows. The subscription goes into the caller's CompositeDisposable, so clearing that
     * cancels the request. With a cached list it only rebuilds the map.
     */
    fun doInit(compositeDisposable: CompositeDisposable, res: Resources) {
        if (Const.systemTypeList.isNullOrEmpty()) {
            compositeDisposable.add(
                ApiService.getSystemType()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<List<ResultManHour.SystemTypeDTO>>() {
                        override fun onNext(result: List<ResultManHour.SystemTypeDTO>) {
                            // apply returns the same list, so Const holds the very objects whose
                            // colorInt is set below.
                            Const.systemTypeList = result.apply {
                                forEach {
                                    try {
                                        // A color string that parseColor rejects sets colorInt to
                                        // 0 instead of aborting the whole list.
                                        it.colorInt = Color.parseColor(it.color)
                                    } catch (e: Exception) {
                                        it.colorInt = 0
                                    }
                                    mSystemAttrsMap[it.pkid] = it
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("loadSystemType -- $e")
                            // A failed fetch still rebinds, so rows already on screen are redrawn
                            // with black unit backgrounds.
                            onComplete()
                        }

                        override fun onComplete() {
                            notifyDataSetChanged()
                        }
                    })
            )
        } else {
            // Cached entries normally carry colorInt from the earlier fetch; a null one becomes 0
            // so the later !! reads hold.
            Const.systemTypeList?.forEach {
                mSystemAttrsMap[it.pkid] = it.apply {
                    colorInt = it.colorInt ?: 0
                }
            }
        }
        // Read right away, even while a fetch is still running, so the first bind already uses the
        // right name fields.
        isZangLanguage = AppUtil.isZangLanguage(res)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManHourHolder {
        return ManHourHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_manhour, parent, false)
            , listener
        )
    }

    /**
     * Binds one row and sets every view on each path, because holders are reused. The period
     * blocks also write mSiteName, mSitePkid, mProjectName, mProjectPkid, mProjectAssess and
     * mProjectContentPkid onto the row's project objects, so those values exist only on rows that
     * have been bound.
     */
    override fun onBindViewHolder(holder: ManHourHolder, position: Int) {
        super.onBindViewHolder(holder, position)


        val data = mDataList[position]

        // Cleared first so that a reused holder does not keep the previous person's name when the
        // user is null or has an empty name.
        holder.tvName.text = ""
        data.user?.let {
            if (it.name.isNotEmpty()) {
                if (isZangLanguage) {
                    holder.tvName.text = it.nameZang
                } else {
                    holder.tvName.text = it.name
                }
            }
        }

        // A null user or null sort counts as -1 and shows the infinity sign; 0 and above are shown
        // as numbers, e.g. sort 0 gives "0".
        if ((data.user?.jobcontentSort ?: -1) >= 0) {
            holder.tvTag.text = "${data.user?.jobcontentSort}"
        } else {
            holder.tvTag.text = "∞"
        }

        if (showDate) {
            holder.tvDate.text = data.date.toString()
            holder.tvDate.visibility = View.VISIBLE
        } else {
            holder.tvDate.visibility = View.GONE
        }

        // Below, each period's label and count switch to app_text_color only when the threshold is
        // set and reached; otherwise they use app_text_999999. For example, with a threshold of
        // 3000, a forenoon of 3500 steps is drawn in the normal color and 2000 steps in grey.
        holder.tvAmStep.text = "${data.stepcnt_forenoon}"
        holder.tvPmStep.text = "${data.stepcnt_afternoon}"
        holder.tvNightStep.text = "${data.stepcnt_extra}"

        //步数
        if (examinestepnum != -1 && data.stepcnt_forenoon >= examinestepnum) {
            holder.tvAm.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_color
                )
            )
            holder.tvAmStep.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_color
                )
            )
        } else {
            holder.tvAm.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_999999
                )
            )
            holder.tvAmStep.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_999999
                )
            )
        }

        if (examinestepnum != -1 && data.stepcnt_afternoon >= examinestepnum) {
            holder.tvPm.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_color
                )
            )
            holder.tvPmStep.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_color
                )
            )
        } else {
            holder.tvPm.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_999999
                )
            )
            holder.tvPmStep.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_999999
                )
            )
        }
        if (examinestepnum != -1 && data.stepcnt_extra >= examinestepnum) {
            holder.tvNight.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_color
                )
            )
            holder.tvNightStep.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_color
                )
            )
        } else {
            holder.tvNight.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_999999
                )
            )
            holder.tvNightStep.setTextColor(
                ContextCompat.getColor(
                    holder.tvAm.context,
                    R.color.app_text_999999
                )
            )
        }
        val mTotalDay = data.mTotalDay

        // && binds tighter than ||, so the row is greyed when the total is zero or less, or when
        // any period has a site but no job content. For example, mTotalDay 1.0 with
        // fksite_afternoon 5 and fkjob_afternoon 0 gives false, so the name and tag are grey. A
        // null statisticsJobConent counts as job 0.
        val showHour = if (mTotalDay <= 0f || data.fksite_forenoon > 0 && (data.statisticsJobConent?.fkjob_forenoon ?: 0) == 0 ||
            data.fksite_afternoon > 0 && (data.statisticsJobConent?.fkjob_afternoon ?: 0) == 0 ||
            data.fksite_extra > 0 && (data.statisticsJobConent?.fkjob_extra ?: 0) == 0
        ) {
            false
        } else {
            true
        }

        //配置样式
        if (showHour) {
            holder.tvName.setTextColor(
                ContextCompat.getColor(
                    holder.tvName.context,
                    R.color.app_text_color
                )
            )

            holder.tvTag.setBackgroundResource(R.drawable.shape_manhour_tag_blue)
        } else {
            holder.tvName.setTextColor(
                ContextCompat.getColor(
                    holder.tvName.context,
                    R.color.app_text_999999
                )
            )

            holder.tvTag.setBackgroundResource(R.drawable.shape_manhour_tag_gray)
        }

        // The assigned project is used when fkproject_forenoon is non-zero and the project has a
        // site. Otherwise the budget project is used if it has a site. Failing both, the address
        // stays the none placeholder, the text stays empty and the unit is 0. The afternoon and
        // extra blocks below follow the same steps with their own fields.
        var amAdress: String = holder.itemView.context.getString(R.string.man_hour_work_none)
        var amText = ""
        var amUnit = 0
        if (data.fkproject_forenoon == 0 || data.project_forenoon?.site == null) {
            if (data.budgetproject_forenoon == null || (data.budgetproject_forenoon?.site == null)) {
                amUnit = 0
            } else {
                if (data.fkproject_forenoon != 0 && data.project_forenoon?.site != null) {
                    amUnit = 0
                } else {
                    data.budgetproject_forenoon?.site?.let {
                        amAdress = it.siteName
                        // An empty site name puts the placeholder back, and setStepStatus later
                        // reads that as no address.
                        if (!it.siteName.isNullOrEmpty()) {
                            data.budgetproject_forenoon?.mSiteName = amAdress
                            data.budgetproject_forenoon?.mSitePkid = data.budgetproject_forenoon!!.site!!.pkid
                        } else {
                            amAdress = holder.itemView.context.getString(R.string.man_hour_work_none)
                        }
                    }
                    // Only budget projects switch to the Zang name; assigned projects always show
                    // projectName.
                    amText = if (isZangLanguage) {
                        "${data.budgetproject_forenoon?.fkprojectNameZang}"
                    } else {
                        "${data.budgetproject_forenoon?.fkpojectName}"
                    }
                    // These !! reads hold because this branch is reached only when the budget
                    // project is non-null and has a site.
                    data.budgetproject_forenoon?.mProjectName = data.budgetproject_forenoon!!.fkpojectName
                    data.budgetproject_forenoon?.mProjectPkid = data.budgetproject_forenoon!!.fkproject
                    data.statisticsJobConent?.let {
                        data.budgetproject_forenoon?.mProjectAssess = it.job_appraise_forenoon
                        data.budgetproject_forenoon?.mProjectContentPkid = it.fkjob_forenoon
                    }
                    // The unit is the first character of systemTypes read as an integer, e.g.
                    // "2..." gives 2. A null value gives 0, and an empty string or a non-digit
                    // throws, which is turned into 0.
                    amUnit = try {
                        data.budgetproject_forenoon?.systemTypes?.substring(0, 1)?.toInt() ?: 0
                    }catch (e:Exception){
                        0
                    }
                }
            }
        } else {
            data.project_forenoon?.site?.let {
                amAdress = it.siteName
                data.project_forenoon?.mSiteName = amAdress
                data.project_forenoon?.mSitePkid = it.pkid
            }
            amText = data.project_forenoon?.projectName.toString()
            // project_forenoon is non-null here because this branch requires its site to be
            // non-null.
            data.project_forenoon?.mProjectName = data.project_forenoon!!.projectName
            data.project_forenoon?.mProjectPkid = data.project_forenoon!!.pkid
            data.statisticsJobConent?.let {
                data.project_forenoon?.mProjectAssess = it.job_appraise_forenoon
                data.project_forenoon?.mProjectContentPkid = it.fkjob_forenoon
            }
            amUnit = try {
                data.project_forenoon?.systemTypes?.substring(0, 1)?.toInt() ?: 0
            }catch (e:Exception){
                0
            }
        }

        var pmAdress: String = holder.itemView.context.getString(R.string.man_hour_work_none)
        var pmText = ""
        var pmUnit = 0
        if (data.fkproject_afternoon == 0 || data.project_afternoon?.site == null) {
            if (data.budgetproject_afternoon == null || (data.budgetproject_afternoon?.site == null)) {
                pmUnit = 0
            } else {
                if (data.fkproject_afternoon != 0 && data.project_afternoon?.site != null) {
                    pmUnit = 0
                } else {
                    // Unlike the forenoon block, an empty site name here is shown as it is, not
                    // replaced by the placeholder.
                    data.budgetproject_afternoon?.site?.let {
                        pmAdress = it.siteName
                        data.budgetproject_afternoon?.mSiteName = pmAdress
                        data.budgetproject_afternoon?.mSitePkid =
                            data.budgetproject_afternoon!!.site!!.pkid
                    }
                    pmText = if (isZangLanguage) {
                        "${data.budgetproject_afternoon?.fkprojectNameZang}"
                    } else {
                        "${data.budgetproject_afternoon?.fkpojectName}"
                    }
                    data.budgetproject_afternoon?.mProjectName =
                        data.budgetproject_afternoon!!.fkpojectName
                    data.budgetproject_afternoon?.mProjectPkid =
                        data.budgetproject_afternoon!!.fkproject
                    data.statisticsJobConent?.let {
                        data.budgetproject_afternoon?.mProjectAssess = it.job_appraise_afternoon
                        data.budgetproject_afternoon?.mProjectContentPkid = it.fkjob_afternoon
                    }
                    pmUnit = try {
                        data.budgetproject_afternoon?.systemTypes?.substring(0, 1)?.toInt() ?: 0
                    }catch (e:Exception){
                        0
                    }
                }
            }
        } else {
            data.project_afternoon?.site?.let {
                pmAdress = it.siteName
                data.project_afternoon?.mSiteName = pmAdress
                data.project_afternoon?.mSitePkid = it.pkid
            }
            pmText = data.project_afternoon?.projectName.toString()
            data.project_afternoon?.mProjectName = data.project_afternoon!!.projectName
            data.project_afternoon?.mProjectPkid = data.project_afternoon!!.pkid
            data.statisticsJobConent?.let {
                data.project_afternoon?.mProjectAssess = it.job_appraise_afternoon
                data.project_afternoon?.mProjectContentPkid = it.fkjob_afternoon

            }

            pmUnit = try {
                data.project_afternoon?.systemTypes?.substring(0, 1)?.toInt() ?: 0
            }catch (e:Exception){
                0
            }
        }

        var exAdress: String = holder.itemView.context.getString(R.string.man_hour_work_none)
        var exText = ""
        var exUnit = 0
        if (data.fkproject_extra == 0 || data.project_extra?.site == null) {
            if (data.budgetproject_extra == null || (data.budgetproject_extra?.site == null)) {
                exUnit = 0
            } else {
                if (data.fkproject_extra != 0 && data.project_extra?.site != null) {
                    exUnit = 0
                } else {
                    data.budgetproject_extra?.site?.let {
                        exAdress = it.siteName
                        data.budgetproject_extra?.mSiteName = exAdress
                        data.budgetproject_extra?.mSitePkid = data.budgetproject_extra!!.site!!.pkid
                    }
                    exText = if (isZangLanguage) {
                        "${data.budgetproject_extra?.fkprojectNameZang}"
                    } else {
                        "${data.budgetproject_extra?.fkpojectName}"
                    }
                    data.budgetproject_extra?.mProjectName = data.budgetproject_extra!!.fkpojectName
                    data.budgetproject_extra?.mProjectPkid = data.budgetproject_extra!!.fkproject
                    data.statisticsJobConent?.let {
                        data.budgetproject_extra?.mProjectAssess = it.job_apperaise_extra
                        data.budgetproject_extra?.mProjectContentPkid = it.fkjob_extra
                    }
                    exUnit = try {
                        data.budgetproject_extra?.systemTypes?.substring(0, 1)?.toInt() ?: 0
                    }catch (e:Exception){
                        0
                    }
                }
            }
        } else {
            data.project_extra?.site?.let {
                exAdress = it.siteName
                data.project_extra?.mSiteName = exAdress
                data.project_extra?.mSitePkid = it.pkid
            }
            exText = data.project_extra?.projectName.toString()
            data.project_extra?.mProjectName = data.project_extra!!.projectName
            data.project_extra?.mProjectPkid = data.project_extra!!.pkid
            data.statisticsJobConent?.let {
                data.project_extra?.mProjectAssess = it.job_apperaise_extra
                data.project_extra?.mProjectContentPkid = it.fkjob_extra
            }

            exUnit = try {
                data.project_extra?.systemTypes?.substring(0, 1)?.toInt() ?: 0
            }catch (e:Exception){
                0
            }
        }
        // The unit label takes the color of the system type whose pkid equals the unit, or black
        // when there is no such entry, e.g. unit 0 or a map not yet filled.
        holder.tvAmAddress.text = amAdress
        if (mSystemAttrsMap[amUnit] != null) {
            holder.tvAmUnit.setTextWithBackground(
                amText,
                mSystemAttrsMap[amUnit]!!.colorInt!!
            )
        } else {
            holder.tvAmUnit.setTextWithBackground(amText, Color.BLACK)
        }

        // Hidden when no project was found, because the text is then empty.
        holder.tvAmUnit.visibility = if (amText.isEmpty()) View.GONE else View.VISIBLE


        holder.tvPmAddress.text = pmAdress
        if (mSystemAttrsMap[pmUnit] != null) {
            holder.tvPmUnit.setTextWithBackground(pmText, mSystemAttrsMap[pmUnit]!!.colorInt!!)
        } else {
            holder.tvPmUnit.setTextWithBackground(pmText, Color.BLACK)
        }
        holder.tvPmUnit.visibility = if (pmText.isEmpty()) View.GONE else View.VISIBLE

        holder.tvNightAddress.text = exAdress
        if (mSystemAttrsMap[exUnit] != null) {
            holder.tvNightUnit.setTextWithBackground(exText, mSystemAttrsMap[exUnit]!!.colorInt!!)
        } else {
            holder.tvNightUnit.setTextWithBackground(exText, Color.BLACK)
        }
        holder.tvNightUnit.visibility = if (exText.isEmpty()) View.GONE else View.VISIBLE



        // The dot depends only on the unit number: 1 is blue, 2 is orange, and anything else,
        // including 0, is grey.
        when (amUnit) {
            1 -> {
                holder.vDotAm.setBackgroundResource(R.drawable.shape_manhour_dot_blue)
            }
            2 -> {
                holder.vDotAm.setBackgroundResource(R.drawable.shape_manhour_dot_orange)
            }
            else -> {
                holder.vDotAm.setBackgroundResource(R.drawable.shape_manhour_dot_gray)
            }
        }

        when (pmUnit) {
            1 -> {
                holder.vDotPm.setBackgroundResource(R.drawable.shape_manhour_dot_blue)
            }
            2 -> {
                holder.vDotPm.setBackgroundResource(R.drawable.shape_manhour_dot_orange)
            }
            else -> {
                holder.vDotPm.setBackgroundResource(R.drawable.shape_manhour_dot_gray)
            }
        }

        when (exUnit) {
            1 -> {
                holder.vDotNight.setBackgroundResource(R.drawable.shape_manhour_dot_blue)
            }
            2 -> {
                holder.vDotNight.setBackgroundResource(R.drawable.shape_manhour_dot_orange)
            }
            else -> {
                holder.vDotNight.setBackgroundResource(R.drawable.shape_manhour_dot_gray)
            }
        }

        //设置步骤的内容以及审核状态
        setStepStatus(holder, data, mTotalDay, amAdress, pmAdress, exAdress)
    }

    /**
     * Builds each period's description from the job content and free text in statisticsJobConent,
     * followed by an approval note. statisticsSteps can then replace that note and, for a period
     * with no address, the site and project. The hour badge comes from the combined apply states.
     * The address arguments are the values chosen in onBindViewHolder and are compared with the
     * placeholder string to tell whether a site was found.
     */
    private fun setStepStatus(
        holder: ManHourListAdapter.ManHourHolder,
        current: ResultManHour.ManHourRowsDTO,
        mTotalDay: Float,
        amAdress: String,
        pmAdress: String,
        exAdress: String
    ) {
        var sAm = ""
        var sPm = ""
        var sEx = ""
        // There is no ?. before let, so a null statisticsJobConent passes null and
        // getProjectContentById returns null. The prefix is one of two characters chosen by
        // roleType == 1, followed by the contents and a space.
        current.statisticsJobConent?.fkjob_forenoon.let {
            getProjectContentById(it)?.let {
                sAm += "${if (it.roleType == 1) "主" else "辅"}:${it.contents} "
            }
        }
        current.statisticsJobConent?.let {
            // Free text is appended in corner brackets after the content part.
            if (!it.job_desc_forenoon.isNullOrEmpty()) {
                sAm += "「${it.job_desc_forenoon}」 "
            }
        }

        current.statisticsJobConent?.fkjob_afternoon.let {
            getProjectContentById(it)?.let {
                sPm += "${if (it.roleType == 1) "主" else "辅"}:${it.contents} "
            }
        }

        current.statisticsJobConent?.let {
            if (!it.job_desc_afternoon.isNullOrEmpty()) {
                sPm += "「${it.job_desc_afternoon}」 "
            }
        }

        current.statisticsJobConent?.fkjob_extra.let {
            getProjectContentById(it)?.let {
                sEx += "${if (it.roleType == 1) "主" else "辅"}:${it.contents} "
            }
        }

        current.statisticsJobConent?.let {
            if (!it.job_desc_extra.isNullOrEmpty()) {
                sEx += "「${it.job_desc_extra}」 "
            }
        }

        // 上午
        holder.tvAmDesc.text = sAm + getDescByStatus(current.stepStatus_forenoon, current.examinereason, "1")

        // 下午
        holder.tvPmDesc.text = sPm + getDescByStatus(current.stepStatus_afternoon, current.examinereason, "2")

        // 加班
        holder.tvNightDesc.text = sEx + getDescByStatus(current.stepStatus_extra, current.examinereason, "3")


        // The placeholder text is what a period with no site still holds.
        val hourNone = holder.itemView.context.getString(R.string.man_hour_work_none)
        // Starts at 1, so a row with no steps, or with only other apply types, shows the workload.
        var stepStatus = 1
        current.statisticsSteps?.forEach {
            // kpiType 1, 2 and 3 match the period codes "1", "2" and "3" used above, so each step
            // is checked against examinereason in the same way.
            val s = getDescByStatus(it.applyType, current.examinereason, it.kpiType.toString())
            when (it.kpiType) {
                1 -> {
                    if (s.isNotEmpty()) {
                        // A step can fill in a site and project, on a grey background, for a
                        // period that had none; a period that already has an address keeps it.
                        if (amAdress == hourNone && it.sitename.isNotEmpty()) {
                            holder.tvAmAddress.text = it.sitename
                            holder.tvAmUnit.visibility = View.VISIBLE
                            holder.tvAmUnit.setTextWithBackground(it.projectname, Color.GRAY)
                        }
                        // Replaces the note from stepStatus_forenoon with this step's note; an
                        // empty note leaves the earlier text in place.
                        holder.tvAmDesc.text = "$sAm$s"
                    }
                }
                2 -> {
                    if (s.isNotEmpty()) {
                        if (pmAdress == hourNone && it.sitename.isNotEmpty()) {
                            holder.tvPmAddress.text = it.sitename
                            holder.tvPmUnit.visibility = View.VISIBLE
                            holder.tvPmUnit.setTextWithBackground(it.projectname, Color.GRAY)
                        }
                        holder.tvPmDesc.text = "$sPm$s"
                    }

                }
                3 -> {
                    if (s.isNotEmpty()) {
                        if (exAdress == hourNone && it.sitename.isNotEmpty()) {
                            holder.tvNightAddress.text = it.sitename
                            holder.tvNightUnit.visibility = View.VISIBLE
                            holder.tvNightUnit.setTextWithBackground(it.projectname, Color.GRAY)
                        }
                        holder.tvNightDesc.text = "$sEx$s"
                    }
                }
            }
            // a pending step (0) wins over a refused one (2)
            if (it.applyType == 0) {
                stepStatus = it.applyType
            } else if (it.applyType == 2 && stepStatus != 0) {
                stepStatus = it.applyType
            }
        }
        // After the loop, any pending step (0) shows the approve text, otherwise any refused step
        // (2) shows the refuse text, otherwise the workload is shown. For example, apply types 2,
        // 0, 1 end at 0, and 1, 1 end at 1.
        when (stepStatus) {
            0 -> {
                holder.tvHour.text = AppUtil.getString(R.string.document_receive_approve)
                holder.tvHour.setTextColor(Color.parseColor("#FA881C"))
            }
            2 -> {
                holder.tvHour.text = AppUtil.getString(R.string.document_receive_refuse)
                holder.tvHour.setTextColor(Color.parseColor("#d81e06"))
            }
            else -> {
                // mTotalDay is formatted into the man_hour_workload string.
                val text = holder.tvHour.context.getString(R.string.man_hour_workload, mTotalDay)
                holder.tvHour.text = text
                holder.tvHour.setTextColor(Color.parseColor("#2877FF"))
            }
        }
    }

    /**
     * Turns an apply status into a note. Statuses 5 to 8 return fixed strings whatever the reason
     * says. Any other status reads examinereason and returns a reason only when its period part
     * equals whenTime; otherwise it returns an empty string.
     */
    private fun getDescByStatus(
        status: Int,
        examinereason: String,
        whenTime: String
    ): String {
        when (status) {
            5 -> return AppUtil.getString(R.string.man_hour_approve_steps)
            6 -> return AppUtil.getString(R.string.man_hour_approve_no_power)
            7 -> return AppUtil.getString(R.string.man_hour_approve_gps_fault)
            8 -> return AppUtil.getString(R.string.man_hour_approve_no_signal)
            else -> {
                var reason = ""
                // examinereason has the form "<period>_<reason code>"
                if (examinereason.isNotEmpty()) {
                    try {
                        // For example, "2_3" with whenTime "2" gives the gps_dup string, and with
                        // whenTime "1" gives "". A reason without an underscore makes splits[1]
                        // throw; the exception is caught and the result stays "".
                        val splits = examinereason.split("_")
                        if (splits[0] == whenTime) {
                            reason = when (splits[1]) {
                                "1" -> AppUtil.getString(R.string.man_hour_approve_timeout)
                                "2" -> AppUtil.getString(R.string.man_hour_approve_steps)
                                "3" -> AppUtil.getString(R.string.man_hour_approve_gps_dup)
                                else -> ""
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                return reason
            }
        }
    }

    /**
     * Scans Const.projectContentList and returns the first entry whose pkid matches. Returns null
     * when the id is null, the list is null or nothing matches.
     */
    private fun getProjectContentById(fkjobForenoon: Int?): ResultContentList? {
        if (fkjobForenoon == null) {
            return null
        }
        Const.projectContentList?.forEach {
            if (it.pkid == fkjobForenoon) {
                return it
            }
        }

        return null
    }

    companion object {
        /**
         * Sums a row's day count over the three periods. With extraTime, each period with a
         * non-zero project adds its date count, or 0.5 when that count is exactly 0; e.g. a
         * forenoon count of 0 and an afternoon count of 0.75, with no extra project, give 1.25.
         * Without extraTime, each period with a non-zero site adds 0.5, so forenoon and afternoon
         * sites give 1.0.
         */
        fun getTotalDay(current: ResultManHour.ManHourRowsDTO): Float {
            var working = 0f
            if (current.extraTime != null) {
                if (current.fkproject_forenoon != 0) {
                    working += if (current.extraTime?.forenoon_date_count == 0f) {
                        0.5f
                    } else {
                        current.extraTime!!.forenoon_date_count
                    }
                }
                if (current.fkproject_afternoon != 0) {
                    working += if (current.extraTime?.afternoon_date_count == 0f) {
                        0.5f
                    } else {
                        current.extraTime!!.afternoon_date_count
                    }
                }
                if (current.fkproject_extra != 0) {
                    working += if (current.extraTime?.extra_date_count == 0f) {
                        0.5f
                    } else {
                        current.extraTime!!.extra_date_count
                    }
                }
            } else {
                if (current.fksite_forenoon != 0) {
                    working += 0.5f
                }
                if (current.fksite_afternoon != 0) {
                    working += 0.5f
                }
                if (current.fksite_extra != 0) {
                    working += 0.5f
                }
            }
            return working
        }
    }

    /**
     * Looks up all child views once at creation. A click reports layoutPosition, the row's place
     * in the current layout, to the listener if there is one.
     */
    class ManHourHolder(itemView: View, listener: ManHourClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        val tvTag = itemView.findViewById<TextView>(R.id.tvTag)
        val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvHour = itemView.findViewById<TextView>(R.id.tvHour)
        val tvAmAddress = itemView.findViewById<TextView>(R.id.tvAmAddress)
        val tvAmUnit = itemView.findViewById<TextViewNature>(R.id.tvAmUnit)
        val tvPmAddress = itemView.findViewById<TextView>(R.id.tvPmAddress)
        val tvPmUnit = itemView.findViewById<TextViewNature>(R.id.tvPmUnit)
        val tvNightAddress = itemView.findViewById<TextView>(R.id.tvNightAddress)
        val tvNightUnit = itemView.findViewById<TextViewNature>(R.id.tvNightUnit)

        val vDotAm = itemView.findViewById<View>(R.id.vDotAm)
        val vDotPm = itemView.findViewById<View>(R.id.vDotPm)
        val vDotNight = itemView.findViewById<View>(R.id.vDotNight)

        val tvAmDesc = itemView.findViewById<TextView>(R.id.tvAmDesc)
        val tvPmDesc = itemView.findViewById<TextView>(R.id.tvPmDesc)
        val tvNightDesc = itemView.findViewById<TextView>(R.id.tvNightDesc)

        val tvAm = itemView.findViewById<TextView>(R.id.tvAm)
        val tvAmStep = itemView.findViewById<TextView>(R.id.tvAmStep)
        val tvPm = itemView.findViewById<TextView>(R.id.tvPm)
        val tvPmStep = itemView.findViewById<TextView>(R.id.tvPmStep)
        val tvNight = itemView.findViewById<TextView>(R.id.tvNight)
        val tvNightStep = itemView.findViewById<TextView>(R.id.tvNightStep)

        init {
            itemView.setOnClickListener {
                listener?.onItemClick(itemView, layoutPosition)
            }
        }
    }

    /**
     * Receives the clicked row view and its position.
     */
    interface ManHourClickListener {
        fun onItemClick(view: View, postion: Int)
    }
}
