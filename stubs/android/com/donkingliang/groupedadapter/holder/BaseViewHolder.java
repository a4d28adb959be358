// Stand-in for the library GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which can't be had here.
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A holder that finds its views by id once and keeps them. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * get as the view's own type: Kotlin callers write holder.get<TextView>(id) and reach this
     * one, while holder[id] and holder.get(id) reach the plain get above.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId, Object... unused) {
        return (T) get(viewId);
    }
}
