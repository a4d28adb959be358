/*
 * Shows system-type records in the same radio-button rows as SystemTypesRadioAdapter but keeps at
 * most one row checked, stored as an index in mSelectedItem where -1 means none. A click stores
 * the clicked row's index and rebinds every row so the previous one unchecks. It then reports the
 * row to the listener if one is set. setSelectedItem changes the checked row from code without
 * notifying the listener.
 */
package com.tortetro.wishesjob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.model.net.ResultManHour;

import java.util.ArrayList;
import java.util.List;

public class SystemTypesSingleAdapter extends RecyclerView.Adapter<SystemTypesRadioAdapter.RadioViewHolder> {
    private final List<ResultManHour.SystemTypeDTO> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * setData does not reset this index, so after new data it may point at a different record or
     * past the end, in which case no row is checked.
     */
    private int mSelectedItem = -1;
    private boolean canEdit = false;

    public void setCanEdit(boolean canEdit){
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public SystemTypesRadioAdapter.RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemTypesRadioAdapter.RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_radio_button, parent, false));
    }

    @Override
    public void onBindViewHolder(SystemTypesRadioAdapter.RadioViewHolder holder, final int position) {
        if (canEdit) {
            holder.radioButton.setClickable(true);
        } else {
            holder.radioButton.setClickable(false);
        }
        ResultManHour.SystemTypeDTO dto = mDatas.get(position);
        holder.setSystemColor(dto.getColor());
        holder.radioButton.setText(dto.getName());
        holder.radioButton.setChecked(position == mSelectedItem);
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(v -> {
            // Reads the index stored in the tag during binding; the cast unboxes it back to int.
            mSelectedItem = (Integer) v.getTag();
            notifyItemRangeChanged(0, mDatas.size());
            if (mListener != null) {
                // Reports the holder's layout position as read at click time, not the position
                // captured at bind.
                mListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addData(ResultManHour.SystemTypeDTO data, int pos) {
        mDatas.add(pos, data);
        notifyItemInserted(pos);
    }

    public void removeData(int pos) {
        mDatas.remove(pos);
        notifyDataSetChanged();
        notifyItemRemoved(pos);
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ResultManHour.SystemTypeDTO> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int position){
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
