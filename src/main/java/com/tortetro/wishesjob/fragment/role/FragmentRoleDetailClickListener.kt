/*
 * Wraps a popup menu click as a View.OnClickListener: the constructor captures the popup, five
 * radio buttons, two boolean refs, the detail fragment, the menu list and an index, and onClick
 * forwards them with the clicked view.
 */
package com.tortetro.wishesjob.fragment.role

import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import com.tortetro.wishesjob.model.net.ResultMenuList
import kotlin.jvm.internal.Ref

class FragmentRoleDetailClickListener ( val window : PopupWindow, val  button: RadioButton, val button1: RadioButton, val  button2: RadioButton, val  button3: RadioButton, val  button4: RadioButton, val ref : Ref.BooleanRef, val ref1 : Ref.BooleanRef, val detail : FragmentRoleDetail,val list : ResultMenuList, val i: Int): View.OnClickListener{

    override fun onClick(v: View) {
       FragmentRoleDetail.onMenuPopupClick(window,button, button1, button2, button3,button4,ref,ref1,detail,list,i,v)
    }


}
