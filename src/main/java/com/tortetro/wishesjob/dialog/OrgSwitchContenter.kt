/*
 * Builds a dialog body that lets the user switch to another organization. It shows the current
 * organization's name, then lists every organization in loginCheck.orgList whose pkid differs from
 * the current orgId. Tapping a row dismisses the dialog and passes that organization's pkid to
 * SwitchCallBack.onSwitch. The dialog produces no result of its own and leaves key events to
 * default handling.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultLoginCheck
import com.tortetro.wishesjob.model.net.ResultOrganization

class OrgSwitchContenter(
    val loginCheck: ResultLoginCheck,
    val listener: SwitchCallBack
) : AUniversalContenter<String>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_org_switch, parent, false)
        val tvOrgName = view.findViewById<TextView>(R.id.tvOrgName)

        tvOrgName.text = "${loginCheck.orgName}"

        // The names list and targetOrgs are filled in the same loop, so an adapter position
        // indexes both. A null orgList leaves both empty and the list shows no rows.
        val list = ArrayList<String>()
        val targetOrgs = ArrayList<ResultOrganization>()
        loginCheck.orgList?.forEach {
            if (loginCheck.orgId != it.pkid) {
                list.add("${it.name}")
                targetOrgs.add(it)
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(view.context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = CommonSimpleAdapter("DATA_STRING", list, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                dialog.dismiss()
                // The position is valid for targetOrgs because each displayed name was added
                // together with its organization.
                listener.onSwitch(targetOrgs[position].pkid)
            }
        })

        // A vertical divider with a light grey color is drawn between rows.
        val decoration = DividerItemDecoration(view.context, RecyclerView.VERTICAL)
        decoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        recyclerView.addItemDecoration(decoration)

        return view
    }

    override fun getContentResult(): String? {
        return null
    }

    /**
     * Nothing is held beyond the view and the callback, so there is nothing to release.
     */
    override fun recycle() {

    }

    override fun onKey(dialog:   DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    interface SwitchCallBack {
        fun onSwitch(fkorg: Int)
    }
}
