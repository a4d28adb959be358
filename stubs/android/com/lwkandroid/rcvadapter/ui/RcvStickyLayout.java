// Stand-in for the RecyclerView adapter library's sticky layout, which can't be had here.
package com.lwkandroid.rcvadapter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The layer over a list where a section adapter's current section header is pinned. The lists that
 * attach it here use plain adapters without section-header items, so nothing is pinned and the layout
 * shows only the children it has in the layout file.
 */
public class RcvStickyLayout extends FrameLayout {
    private RecyclerView recyclerView;

    public RcvStickyLayout(Context context) {
        this(context, null);
    }

    public RcvStickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
