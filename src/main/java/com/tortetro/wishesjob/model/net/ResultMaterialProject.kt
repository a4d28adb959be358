package com.tortetro.wishesjob.model.net

// 仓库物料使用情况
class ResultMaterialProject {
    var pkid = 0
    var fkMaterial = 0 // 物料id int32
    var fkProject = 0 // 项目id int32
    var amount = 0 // 使用量 int32
    /**
     * The source lists only two values: 0 for partial use and 1 for full use.
     */
    var type = 0 // 使用情况 int "0"：部分，"1“:全部
    var createtime: ResultLastApp.CreateTimeDTO? = null // 创建时间 object
    var project: ResultManHour.ProjectDTO? = null // 项目信息 object
    var updatetime: ResultLastApp.CreateTimeDTO? = null // 更新时间	 object
    var material: ResultMaterials? = null
}
