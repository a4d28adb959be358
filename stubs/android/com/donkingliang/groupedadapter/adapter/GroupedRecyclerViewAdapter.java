// Stand-in for the library GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which can't be had here.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of groups: each group is an optional header, its children and an
 * optional footer, laid out one after another. The adapter keeps the structure it last reported
 * (per group: header, child count, footer), so the notify methods can tell the RecyclerView which
 * positions changed after the subclass's data has changed: notifyChildrenRemoved(group) removes
 * the children the group had, notifyChildrenInserted(group) inserts the ones it has now.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;
    /** Per group {header 0/1, child count, footer 0/1}, as last reported to the RecyclerView. */
    private final List<int[]> mStructure = new ArrayList<>();
    private boolean mStructureChanged = true;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mStructureChanged = true;
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    private void structure() {
        if (!mStructureChanged) return;
        mStructureChanged = false;
        mStructure.clear();
        for (int g = 0; g < getGroupCount(); g++) {
            mStructure.add(new int[]{hasHeader(g) ? 1 : 0, getChildrenCount(g), hasFooter(g) ? 1 : 0});
        }
    }

    private static int size(int[] group) {
        return group[0] + group[1] + group[2];
    }

    /** The adapter position where the group starts. */
    private int groupStart(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition; g++) position += size(mStructure.get(g));
        return position;
    }

    /** {group, type, child} of an adapter position. */
    private int[] locate(int position) {
        structure();
        for (int g = 0; g < mStructure.size(); g++) {
            int[] group = mStructure.get(g);
            if (position < size(group)) {
                if (position < group[0]) return new int[]{g, TYPE_HEADER, -1};
                position -= group[0];
                return position < group[1] ? new int[]{g, TYPE_CHILD, position} : new int[]{g, TYPE_FOOTER, -1};
            }
            position -= size(group);
        }
        throw new IndexOutOfBoundsException("position " + position + " past the last group");
    }

    @Override
    public int getItemCount() {
        structure();
        int count = 0;
        for (int[] group : mStructure) count += size(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int now = holder.getBindingAdapterPosition();
                    if (mOnChildClickListener == null || now == RecyclerView.NO_POSITION) return;
                    int[] child = locate(now);
                    mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, child[0], child[2]);
                }
            });
            onBindChildViewHolder(holder, at[0], at[2]);
        }
    }

    /** The adapter position of a child. */
    public int getPositionForChild(int groupPosition, int childPosition) {
        structure();
        return groupStart(groupPosition) + mStructure.get(groupPosition)[0] + childPosition;
    }

    /** Everything may have changed: the structure is read again. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** The header, children and footer of the group are bound again. */
    public void notifyGroupChanged(int groupPosition) {
        structure();
        notifyItemRangeChanged(groupStart(groupPosition), size(mStructure.get(groupPosition)));
    }

    /** The group now has the children that getChildrenCount reports; those past the old count are new. */
    public void notifyChildrenInserted(int groupPosition) {
        if (mStructureChanged) {
            notifyDataChanged();
            return;
        }
        int[] group = mStructure.get(groupPosition);
        int old = group[1];
        group[1] = getChildrenCount(groupPosition);
        if (group[1] > old) notifyItemRangeInserted(groupStart(groupPosition) + group[0] + old, group[1] - old);
    }

    /** The group now has the children that getChildrenCount reports; those past the new count are gone. */
    public void notifyChildrenRemoved(int groupPosition) {
        if (mStructureChanged) {
            notifyDataChanged();
            return;
        }
        int[] group = mStructure.get(groupPosition);
        int old = group[1];
        group[1] = getChildrenCount(groupPosition);
        if (old > group[1]) notifyItemRangeRemoved(groupStart(groupPosition) + group[0] + group[1], old - group[1]);
    }

    /** count children of the group from childPosition on are bound again. */
    public void notifyChildRangeChanged(int groupPosition, int childPosition, int count) {
        notifyItemRangeChanged(getPositionForChild(groupPosition, childPosition), count);
    }
}
