package com.tortetro.wishesjob.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout of tags from a {@link TagAdapter}. A tap toggles a tag's selection, shown through
 * the tag view's selected state.
 * <ul>
 * <li>setChooseOne(true): at most one tag is selected; tapping another moves the selection.</li>
 * <li>setMaxSelectCount(n): n &gt;= 0 caps the selection, -1 (default) leaves it open, below -1
 * the tags keep the adapter's selection and take no taps, which go to the parent instead.</li>
 * <li>onlyChecked: taps change the selection without telling the OnSelectListener.</li>
 * </ul>
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private final Set<Integer> selected = new TreeSet<>();
    private boolean chooseOne;
    private boolean onlyChecked;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            addView(tag);
            if (adapter.setSelected(i, item)) {
                selected.add(i);
                tag.setSelected(true);
            }
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            tag.setClickable(maxSelectCount >= -1);
        }
    }

    /**
     * Positions of the selected tags, in ascending order.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    public void setChooseOne(boolean chooseOne) {
        this.chooseOne = chooseOne;
    }

    public boolean getOnlyChecked() {
        return onlyChecked;
    }

    public void setOnlyChecked(boolean onlyChecked) {
        this.onlyChecked = onlyChecked;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(count >= -1);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void onTagTapped(View tag, int position) {
        boolean changed = maxSelectCount >= -1 && toggle(tag, position);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
        if (changed && !onlyChecked && onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }

    private boolean toggle(View tag, int position) {
        if (selected.remove(position)) {
            tag.setSelected(false);
            return true;
        }
        if (chooseOne) {
            for (int p : selected) {
                getChildAt(p).setSelected(false);
            }
            selected.clear();
        } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
            return false;
        }
        selected.add(position);
        tag.setSelected(true);
        return true;
    }
}
