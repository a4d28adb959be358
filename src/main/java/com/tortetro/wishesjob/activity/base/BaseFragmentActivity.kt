/*
 * Manages a stack of fragments in one container view and keeps the list mFragments in step with
 * the fragment manager's back stack. Pushes hide the top fragment, replaceTopFragment swaps only
 * the top, and topFragment empties the stack first. Pressing back pops one entry, and the activity
 * finishes when only one entry is left.
 */
package com.tortetro.wishesjob.activity.base

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

abstract class BaseFragmentActivity: BaseActivity() {

    /**
     * Holds the fragments in push order, with the last one as the visible top.
     */
    private val mFragments = mutableListOf<Fragment>()

    @IdRes
    abstract fun getFragmentContainerViewId(): Int

    override fun onBackPressed() {
        // With one entry left, back finishes the activity instead of leaving the container empty.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            mFragments.removeAt(mFragments.size - 1)
            try {
                mFragments[mFragments.lastIndex].onResume()
            }catch (e: Exception) {
                finish()
            }
        }else {
            finish()
        }
    }

    /**
     * 添加一个新的fragment
     */
    fun startFragment(clazz: Class<out Fragment>) {
        startFragment(clazz, null)
    }
    fun startFragment(clazz: Class<out Fragment>, data: Bundle?) {
        // newInstance needs a public no-argument constructor.
        val fragment = clazz.newInstance()
        fragment.arguments = data
        val transaction = supportFragmentManager.beginTransaction()
        if (mFragments.size > 0) {
            //隐藏顶部fragment
            transaction.hide(mFragments[mFragments.size - 1])
        }
        mFragments.add(fragment)
        // The tag is the simple class name, which is what findFragment searches for; the
        // back-stack entry uses the full name.
        transaction.add(getFragmentContainerViewId(), fragment, clazz.simpleName)
        transaction.addToBackStack(clazz.name)
        transaction.commitAllowingStateLoss()
    }

    /**
     * 将顶部fragment替换为新的fragment
     */
    fun replaceTopFragment(clazz: Class<out Fragment>){
        val fragment = clazz.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        if (mFragments.size > 0) {
            // A screen that reopens itself keeps the arguments it was opened with.
            if (mFragments.last().javaClass == clazz) fragment.arguments = mFragments.last().arguments
            // The old top is popped right away, before the new fragment is committed, so the stack
            // depth stays the same: three entries stay three.
            mFragments.removeAt(mFragments.size - 1)
            try {
                supportFragmentManager.popBackStackImmediate()
                supportFragmentManager.executePendingTransactions()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        mFragments.add(fragment)
        transaction.add(getFragmentContainerViewId(), fragment, clazz.simpleName)
        transaction.addToBackStack(clazz.name)
        transaction.commitAllowingStateLoss()
    }

    /**
     * 替换全部
     */
    fun topFragment(clazz: Class<out Fragment>){
        topFragment(clazz, null)
    }

    fun topFragment(clazz: Class<out Fragment>, data: Bundle?){
        val fragment = clazz.newInstance()
        fragment.arguments = data
        val transaction = supportFragmentManager.beginTransaction()
        if (mFragments.size > 0) {
            mFragments.clear()
            try {
                // Null with POP_BACK_STACK_INCLUSIVE pops every entry, so the new fragment becomes
                // the only one.
                supportFragmentManager.popBackStackImmediate(null,
                    POP_BACK_STACK_INCLUSIVE
                )
                supportFragmentManager.executePendingTransactions()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        mFragments.add(fragment)
        transaction.add(getFragmentContainerViewId(), fragment, clazz.simpleName)
        transaction.addToBackStack(clazz.name)
        transaction.commitAllowingStateLoss()
    }

    /**
     * With several instances of one class it returns one of them, and null if none carries that
     * tag.
     */
    fun findFragment(clazz: Class<out Fragment>) = supportFragmentManager.findFragmentByTag(clazz.simpleName)

}
