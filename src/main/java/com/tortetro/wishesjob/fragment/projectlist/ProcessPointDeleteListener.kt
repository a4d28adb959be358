/*
 * Dialog click handler that deletes the process point at a fixed position in the setting's list,
 * unless that would leave the list empty.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.view.View
import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.util.SingleToast

class ProcessPointDeleteListener(private val setting: FragmentProjectApproveSetting, private val position: Int) : UniversalDialog.OnClickListener
{
    override fun onClick(dialog: UniversalDialog, v: View) {

        if(setting.mPageRepository.mDataList.size <= 1)
        {
            SingleToast.show(setting.requireContext(),"请至少保留一个节点，可先添加再删除")
            return
        }

        // The item at position is cast to ProcessPoint, and its pkid goes to clickDelete.
        setting.clickDelete((setting.mPageRepository.mDataList[position] as ResultProcessPointList.ProcessPoint).pkid)
    }
}
