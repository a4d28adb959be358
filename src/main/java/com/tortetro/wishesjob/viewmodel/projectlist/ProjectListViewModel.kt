/*
 * Exposes a LiveData for a project list result, which this class never sets itself.
 */
package com.tortetro.wishesjob.viewmodel.projectlist

import androidx.lifecycle.MutableLiveData
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.viewmodel.BaseViewModel

class ProjectListViewModel : BaseViewModel() {
    val projectLiveData = MutableLiveData<ResultProjectListDTO>()
}
