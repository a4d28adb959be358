/*
 * Linear layout manager that disables vertical scrolling, so the list never scrolls itself.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LazyInitLayoutManager8(context: Context) : LinearLayoutManager(context){
    override fun canScrollVertically() = false
}
