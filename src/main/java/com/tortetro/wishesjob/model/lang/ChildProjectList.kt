/*
 * Pairs a parent project id with the list of its child projects.
 */
package com.tortetro.wishesjob.model.lang

import com.tortetro.wishesjob.model.net.ResultProjectListDTO

class ChildProjectList {
    var pkid:Int=0//当前父项目id
    var childProject:List<ResultProjectListDTO> = ArrayList()
}
