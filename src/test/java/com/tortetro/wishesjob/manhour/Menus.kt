package com.tortetro.wishesjob.manhour

import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.adapter.OrgMenuListAdapter

/** From the main screen to the menus tab, scrolled down to the tile [name], and onto it. */
fun AppDriver.openMenu(name: String) {
    waitFor<MainActivity>()
    click("组织")
    waitUntil("the menus") { views().any { it is RecyclerView && it.adapter is OrgMenuListAdapter } }
    val menus = views().first { it is RecyclerView && it.adapter is OrgMenuListAdapter } as RecyclerView
    repeat(20) {
        if (find(name) != null) return click(name)
        menus.scrollBy(0, menus.height / 2)
        settle()
    }
    click(name)
}
