package com.tortetro.wishesjob.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows can be selected by tapping them, one at a time or several.
 * Subclasses bind their rows in whenBindViewHolder and draw the selection from
 * singleSelectedPosition or multiSelectedPosition.
 */
public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum SelectMode {
        SINGLE_SELECT, MULTI_SELECT
    }

    private SelectMode selectMode = SelectMode.SINGLE_SELECT;

    /**
     * The selected row in single mode, -1 while none is.
     */
    protected int singleSelectedPosition = -1;

    /**
     * The selected rows in multi mode, in the order they were picked.
     */
    public final List<Integer> multiSelectedPosition = new ArrayList<>();

    private OnItemSingleSelectListener onItemSingleSelectListener;
    @SuppressWarnings("rawtypes")
    private OnItemMultiSelectListener onItemMultiSelectListener;

    public abstract void whenBindViewHolder(@NonNull VH holder, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> onItemClick(holder, holder.getAdapterPosition()));
        whenBindViewHolder(holder, position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onItemClick(VH holder, int position) {
        if (position == RecyclerView.NO_POSITION) return;
        if (selectMode == SelectMode.SINGLE_SELECT) {
            setSelected(position);
            if (onItemSingleSelectListener != null) {
                onItemSingleSelectListener.onSelected(position, true);
            }
        } else {
            boolean selected = !multiSelectedPosition.remove(Integer.valueOf(position));
            if (selected) multiSelectedPosition.add(position);
            notifyItemChanged(position);
            if (onItemMultiSelectListener != null) {
                onItemMultiSelectListener.onItemSelectListener(new BaseHolder(holder.itemView), position, selected);
            }
        }
    }

    public SelectMode getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public int getSingleSelected() {
        return singleSelectedPosition;
    }

    /**
     * Selects row {@code position} in single mode, without calling the listener.
     */
    public void setSelected(int position) {
        int old = singleSelectedPosition;
        singleSelectedPosition = position;
        if (old >= 0) notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener listener) {
        onItemSingleSelectListener = listener;
    }

    @SuppressWarnings("rawtypes")
    public void setOnItemMultiSelectListener(OnItemMultiSelectListener listener) {
        onItemMultiSelectListener = listener;
    }

    public interface OnItemSingleSelectListener {
        void onSelected(int itemPosition, boolean isSelected);
    }

    public interface OnItemMultiSelectListener<T> {
        void onItemSelectListener(BaseHolder<T> holder, int itemPosition, boolean isSelected);
    }

    /**
     * The tapped row's view, handed to an OnItemMultiSelectListener of items of type T.
     */
    public static class BaseHolder<T> extends RecyclerView.ViewHolder {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
