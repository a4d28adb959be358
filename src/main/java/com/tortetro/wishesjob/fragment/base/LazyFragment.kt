/*
 * Runs subclass setup through lazyInit once, on the first resume after each view creation;
 * clearing the flag in onDestroyView makes a rebuilt view initialize again.
 */
package com.tortetro.wishesjob.fragment.base

abstract class LazyFragment : BaseFragment() {

    //用来标记当前Fragment是否被加载
    private var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            //开始进行真正的初始化
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    /**
     * 只有当Fragment被加载时才会被调用的真正初始化方法<br></br>
     * 需要使用child fragment要放在这个地方
     */
    abstract fun lazyInit()
}
