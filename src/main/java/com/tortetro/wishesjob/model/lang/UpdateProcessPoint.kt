package com.tortetro.wishesjob.model.lang

class UpdateProcessPoint {
    var fkprocess=0//当前节点id
    var destinationid=0 //流转处理人ID
    var destinationtype=0 // 流转目标 1-离职交接 2-内部流程
    /**
     * Defaults to 1, so interception stays on until set to 0.
     */
    var shareOrgDetail =1// 流转目标 1 继续验证拦截，0-验证成功
}
