/*
 * Shows a bottom-anchored popup where the user picks one of two organizations, filling a top card
 * and a bottom card from the two ResultOrganization arguments. The constructor inflates the
 * layout, sets up the window and wires every listener, so show() only has to dim the screen and
 * display it. Tapping a filled card dismisses the popup and passes that organization to
 * OrgCallBack.onSelected. Every dismissal restores the background alpha through the dismiss
 * listener.
 */
package com.tortetro.wishesjob.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.lljjcoder.utils.utils
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultOrganization

@SuppressLint("SetTextI18n")
class ApprovePointOrgPopWindow constructor(context: Context, topOrg: ResultOrganization?, bottomOrg: ResultOrganization?, var call:OrgCallBack) {

    private var popView: View
    private var popWindow: PopupWindow

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        popView = inflater.inflate(R.layout.layout_pop_approve_org, null)
        popWindow = PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        // Touches outside the window do not close it, while focus lets it receive key events such
        // as back; the close icon, a card tap or dismiss() close it.
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true

        //关闭时恢复背景亮度
        popWindow.setOnDismissListener {
            // Runs on every dismissal path and undoes the 0.5 dimming applied in show().
            utils.setBackgroundAlpha(context,1.0f)
        }

        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // When topOrg is null this block is skipped, so the top card keeps the layout's default
        // text, gets no click listener and can never be selected; the same holds for bottomOrg
        // below.
        topOrg?.let {
            val name = popView.findViewById<TextView>(R.id.tvName)
            val master = popView.findViewById<TextView>(R.id.tvMaster)
            val location = popView.findViewById<TextView>(R.id.tvLocation)
            val industry = popView.findViewById<TextView>(R.id.tvIndustry)

            name.text = topOrg.name.toString()
            master.text = "主管理员：${topOrg.topLeader?.name} (${topOrg.topLeader?.phonenumber})"
            location.text = "地区：${topOrg.description}"
            industry.text = "行业：${topOrg.mIndustryString}"

            // The popup is dismissed first and the selection handed on second; the bottom card
            // uses the same order.
            popView.findViewById<View>(R.id.clOrgTop).setOnClickListener {
                dismiss()
                call.onSelected(topOrg)
            }
        }

        bottomOrg?.let {
            val name2 = popView.findViewById<TextView>(R.id.tvName2)
            val master2 = popView.findViewById<TextView>(R.id.tvMaster2)
            val location2 = popView.findViewById<TextView>(R.id.tvLocation2)
            val industry2 = popView.findViewById<TextView>(R.id.tvIndustry2)

            name2.text = bottomOrg.name.toString()
            master2.text = "主管理员：${bottomOrg.topLeader?.name} (${bottomOrg.topLeader?.phonenumber})"
            location2.text = "地区：${bottomOrg.description}"
            industry2.text = "行业：${bottomOrg.mIndustryString}"

            popView.findViewById<View>(R.id.clOrgBottom).setOnClickListener {
                dismiss()
                call.onSelected(bottomOrg)
            }
        }
    }

    fun dismiss(){
        popWindow.dismiss()
    }

    fun show(){
        // The isShowing check stops a repeated call from dimming again or showing the window a
        // second time.
        if (!popWindow.isShowing){
            utils.setBackgroundAlpha(popView.context,0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }


    interface OrgCallBack{
        fun onSelected(org: ResultOrganization)
    }
}
