package com.tortetro.wishesjob.api

/**
 * @description 网络加载状态
 */
enum class LoadingState {
    /**
     * The state before any request starts. LoadingData begins here.
     */
    ON_NONE,//无状态
    ON_LOAD,//加载中
    ON_ERROR,//加载错误
    ON_COMPLETE // 加载完成
}
