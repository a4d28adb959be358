/*
 * Shows system-type records as colored radio buttons in a RecyclerView and lets several rows be
 * checked at once. The host loads records and starting positions through setData and turns on
 * clicking with setCanEdit(true). Each click toggles that row's position in mSelectedItems and
 * then rebinds every row. The host reads the result back through getSelectedItems.
 */
package com.tortetro.wishesjob.adapter;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.model.net.ResultManHour;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemTypesRadioAdapter extends RecyclerView.Adapter<SystemTypesRadioAdapter.RadioViewHolder> {
    private final List<ResultManHour.SystemTypeDTO> mDatas = new ArrayList<>();
    /**
     * Checked rows are stored by adapter index, not by record, and addData and removeData do not
     * shift these indices, so a stored index refers to whatever row now sits there.
     */
    private final Set<Integer> mSelectedItems = new HashSet<>();
    private SystemTypesSingleAdapter.OnItemClickListener mListener;
    private boolean canEdit = false;

    public void setCanEdit(boolean canEdit){
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SystemTypesSingleAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_radio_button, parent, false));
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, final int position) {
        if (canEdit) {
            holder.radioButton.setClickable(true);
        } else {
            holder.radioButton.setClickable(false);
        }
        ResultManHour.SystemTypeDTO dto = mDatas.get(position);
        holder.setSystemColor(dto.getColor());
        holder.radioButton.setText(dto.getName());
        holder.radioButton.setChecked(mSelectedItems.contains(position));
        holder.radioButton.setTag(position);
        // Toggle this item in the multi-selection
        holder.radioButton.setOnClickListener(v -> {
            // Set.remove takes an Object, so the int position is boxed and removed as a value, not
            // treated as an index.
            if (mSelectedItems.contains(position)) {
                mSelectedItems.remove(position);
            } else {
                mSelectedItems.add(position);
            }
            // Rebinding the whole range makes onBindViewHolder re-read set membership for every
            // button, so each visible checked state follows the set.
            notifyItemRangeChanged(0, mDatas.size());
        });
        holder.radioButton.setClickable(canEdit);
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

    /**
     * addAll copies the given positions, so later changes to the caller's set do not reach this
     * adapter; an empty set starts with nothing checked.
     */
    public void setData(List<ResultManHour.SystemTypeDTO> data, @NonNull Set<Integer> selected) {
        mDatas.clear();
        mDatas.addAll(data);
        mSelectedItems.clear();
        mSelectedItems.addAll(selected);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int position) {
        if (mSelectedItems.contains(position)) {
            mSelectedItems.remove(position);
        } else {
            mSelectedItems.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal set, so a caller that edits it changes the selection without any
     * rebind.
     */
    public Set<Integer> getSelectedItems() {
        return mSelectedItems;
    }

    /**
     * SystemTypesSingleAdapter also creates this holder from the same layout, so changes here or
     * to setSystemColor affect both lists.
     */
    public static class RadioViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }

        // Solid fill when checked, translucent fill otherwise
        public void setSystemColor(String color) {
            StateListDrawable drawable = new StateListDrawable();
            float[] outerR = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
            // Insets of 6 on each side cut a hole in the second shape, leaving a 6-pixel outline
            // ring instead of a filled rectangle.
            RectF rectF = new RectF(6, 6, 6, 6);
            ShapeDrawable shapeDrawable1 = new ShapeDrawable(new RoundRectShape(outerR, null, null));
            shapeDrawable1.getPaint().setColor(Color.parseColor(color));

            ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RoundRectShape(outerR, rectF, new float[]{8, 8, 8, 8, 8, 8, 8, 8}));
            // Inserting 7F after the hash turns a six-digit color into an eight-digit one with
            // alpha 0x7F, about half opacity, so #3366FF becomes #7F3366FF; an input that already
            // has eight digits would become ten and make parseColor throw.
            shapeDrawable2.getPaint().setColor(Color.parseColor(color.replace("#", "#7F")));

            // The first matching state wins and the empty state set matches anything, so the
            // checked-and-enabled entry must be added before the fallback.
            drawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, shapeDrawable1);
            drawable.addState(new int[]{}, shapeDrawable2);
            radioButton.setBackground(drawable);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name, int position);
    }
}
