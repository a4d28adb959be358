/*
 * Filters a list of strings by a case-insensitive substring match. It stores the indexes of the
 * hits in matches, and the adapter draws its rows through those indexes. setTextList swaps in new
 * strings and runs the last query again, so the rows follow the new data.
 */
package com.tortetro.wishesjob.widget.autocomplete.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.autocomplete.RecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本列表自动补全：shows the strings that contain the typed text.
 * A click reports the string's index in the whole list, not in the filtered one.
 */
public class TextPresenter extends RecyclerViewPresenter<String> {

    private final List<String> textList = new ArrayList<>();
    // Indexes into textList of the strings that match the last query
    private final List<Integer> matches = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /**
     * The last query, kept so that setTextList can filter again. The empty start value is
     * contained in every string, so all non-null strings match until a query arrives.
     */
    private CharSequence queryStr = "";

    public TextPresenter(Context context) {
        super(context);
    }

    public TextPresenter(Context context, List<String> list) {
        super(context);
        textList.addAll(list);
    }

    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        // Only the rows are refreshed here, and the result is not used. Showing or closing the
        // popup is left to Autocomplete.showPopup.
        onQuery(queryStr);
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        return adapter;
    }

    @Override
    protected boolean onQuery(CharSequence query) {
        // A null query counts as empty. Both sides are lowercased in the default locale, so the
        // query "ab" matches "CAB". Null entries in textList never match.
        queryStr = query == null ? "" : query;
        String lower = queryStr.toString().toLowerCase();
        matches.clear();
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text != null && text.toLowerCase().contains(lower)) {
                matches.add(i);
            }
        }
        // Every match is rebuilt, so the whole list is redrawn instead of single rows.
        adapter.notifyDataSetChanged();
        return !matches.isEmpty();
    }

    protected class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @Override
        public int getItemCount() {
            return matches.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_auto_complete, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // position is the row in the filtered list, and matches maps it back to the full list.
            // For textList ["m", "kg", "km"] and the query "k", matches is [1, 2]: row 0 shows
            // "kg" and a click reports index 1.
            int index = matches.get(position);
            String text = textList.get(index);
            holder.fullname.setText(text);
            holder.itemView.setOnClickListener(v -> dispatchClick(text, index));
        }

        protected class Holder extends RecyclerView.ViewHolder {

            private final TextView fullname;

            Holder(View itemView) {
                super(itemView);
                fullname = (TextView) itemView.findViewById(R.id.fullname);
            }
        }
    }
}
