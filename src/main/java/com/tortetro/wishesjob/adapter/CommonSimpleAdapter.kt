/*
 * Shows one flat list of simple rows whose layout and binding are both picked by a single type
 * tag, dType, given at construction. onCreateViewHolder uses that tag to inflate one of three row
 * layouts and wrap it in the matching holder. onBindViewHolder uses the same tag to cast the
 * holder and the element at that position before handing them to a bind helper. Every holder
 * reports clicks to the shared listener with the row's position, and the caller resolves that
 * position against its own copy of the data.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * dType stays fixed for the adapter's life, so all rows share one holder kind, and dataList must
 * hold only the element class that dType expects; a mixed list fails with a ClassCastException
 * during binding.
 */
class CommonSimpleAdapter(private val dType: String, private val dataList: List<Any>, private val listener: PreloadRvAdapter.ItemClickListener) : PreloadRvAdapter<RecyclerView.ViewHolder>() {

    /**
     * Tags accepted as dType; DATA_PROJECT_FINISH_SITE, DATA_PROJECT_STORAGE and DATA_PROJECT_LIST
     * share one layout and holder, while DATA_STRING, DATA_ROLE, DATA_MATERIAL_BUDGET and any
     * unknown tag fall through to the plain text row.
     */
    companion object {
        const val DATA_STRING = "DATA_STRING"
        const val DATA_ROLE = "DATA_ROLE"
        const val DATA_MATERIAL_BUDGET = "DATA_MATERIAL_BUDGET"
        const val DATA_PROJECT_FINISH_SITE = "DATA_PROJECT_FINISH_SITE"
        const val DATA_PROJECT_STORAGE = "DATA_PROJECT_STORAGE"
        const val DATA_PROJECT_LIST = "DATA_PROJECT_LIST"
        const val DATA_PERSON_APPROVE = "DATA_PERSON_APPROVE"
    }

    /**
     * viewType is ignored; the choice rests only on dType, which keeps it consistent with the
     * casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (dType) {
            DATA_PROJECT_FINISH_SITE, DATA_PROJECT_STORAGE, DATA_PROJECT_LIST -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_pop_project_storage, parent, false)
                return ProjectStorageHolder(itemView, listener)
            }
            DATA_PERSON_APPROVE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_text_button, parent, false)
                return PersonApproveHolder(itemView, listener)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_pop_text, parent, false)
                return CommonSimpleHolder(itemView, listener)
            }
        }
    }

    /**
     * The holder cast here must agree with the branch taken in onCreateViewHolder. For example,
     * DATA_PROJECT_LIST pairs a ProjectStorageHolder with a ResultProjectListDTO element. A tag
     * not listed here binds nothing and leaves the inflated row as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (dType) {
            DATA_ROLE -> bindRole(holder as CommonSimpleHolder, dataList[position] as ResultManHour.RoleListDTO)
            DATA_PROJECT_FINISH_SITE -> bindProjectFinish(holder as ProjectStorageHolder, dataList[position] as ResultManHour.ProjectDTO)
            DATA_PROJECT_STORAGE -> bindProjectStorage(holder as ProjectStorageHolder, dataList[position] as ResultManHour.ProjectDTO)
            DATA_STRING -> bindString(holder as CommonSimpleHolder, dataList[position] as String)
            DATA_PROJECT_LIST -> bindProjectList(holder as ProjectStorageHolder, dataList[position] as ResultProjectListDTO)
            DATA_MATERIAL_BUDGET -> bindMaterialBudget(holder as CommonSimpleHolder, dataList[position] as ResultMaterialBudget)
            DATA_PERSON_APPROVE -> bindPersonApprove(holder as PersonApproveHolder, dataList[position] as String)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private fun bindString(holder: CommonSimpleHolder, text: String) {
        holder.textView.text = text
    }

    private fun bindRole(holder: CommonSimpleHolder, role: ResultManHour.RoleListDTO) {
        // Kotlin's toString on a nullable value returns text even when the value is null, so this
        // line never throws.
        holder.textView.text = role.name.toString()
    }

    private fun bindMaterialBudget(holder: CommonSimpleHolder, budget: ResultMaterialBudget) {
        // The site description comes first, then the project name, joined by a spaced dash.
        holder.textView.text = budget.siteDescription + " - " + budget.projectName
    }

    private fun bindProjectStorage(holder: ProjectStorageHolder, project: ResultManHour.ProjectDTO) {
        holder.tvName.text = project.site?.siteName.toString()
        holder.tvUnit.setTextWithNature(project.projectName, project.firstSystemType)
    }

    private fun bindProjectList(holder: ProjectStorageHolder, project: ResultProjectListDTO) {
        holder.tvName.text = project.project?.site?.siteName.toString()
        // If the nested project is missing, the name becomes text produced by toString and the
        // nature type falls back to 1.
        holder.tvUnit.setTextWithNature(project.project?.projectName.toString(), project.project?.firstSystemType ?: 1)
    }

    private fun bindProjectFinish(holder: ProjectStorageHolder, project: ResultManHour.ProjectDTO) {
        holder.tvName.text = project.site?.siteName.toString()
        holder.tvUnit.setTextWithNature(project.projectName, project.firstSystemType)
    }

    private fun bindPersonApprove(holder: PersonApproveHolder, text: String) {
        holder.tvName.text = text.toString()
    }

    /**
     * The root view of layout_list_item_pop_text must itself be a TextView, or the cast throws as
     * soon as the holder is created.
     */
    class CommonSimpleHolder(itemView: View, listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView as TextView

        init {
            // layoutPosition is read at click time rather than captured at bind time, so a
            // recycled holder reports its current row.
            itemView.setOnClickListener { listener.onItemClick(itemView, layoutPosition) }
        }
    }

    class ProjectStorageHolder(itemView: View, listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvUnit = itemView.findViewById<TextViewNature>(R.id.tvUnit)

        init {
            itemView.setOnClickListener { listener.onItemClick(itemView, layoutPosition) }
        }
    }

    class PersonApproveHolder(itemView: View, listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvDelete = itemView.findViewById<TextView>(R.id.tvDelete)

        init {
            itemView.setOnClickListener { listener.onItemClick(itemView, layoutPosition) }
        }
    }
}
