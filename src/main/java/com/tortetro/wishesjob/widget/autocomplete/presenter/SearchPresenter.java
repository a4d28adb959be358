/*
 * Suggests past search keywords in an autocomplete popup. The name of each SearchType is the key
 * under which AppRoom returns a history; the history is loaded at construction and again by
 * refreshData. onQuery filters that history into the Adapter and skips blank names, and a click on
 * a row dispatches its keyword.
 */
package com.tortetro.wishesjob.widget.autocomplete.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.room.AppRoom;
import com.tortetro.wishesjob.room.SearchHistory;
import com.tortetro.wishesjob.widget.autocomplete.AutocompletePresenter;
import com.tortetro.wishesjob.widget.autocomplete.RecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框关键字辅助
 */
public class SearchPresenter extends RecyclerViewPresenter<String> {

    /**
     * The name() strings of these constants select a history in AppRoom; MaterialPresenter also
     * reads the SEARCH_POP_MATERIAL history.
     */
    public enum SearchType{
       SEARCH_NULL, SEARCH_PROJECT, SEARCH_PERSON, SEARCH_ACCOUNT, SEARCH_SITE_PROJECT_POP_WINDOW, SEARCH_MATERIAL_PARTITION, SEARCH_SITE_DISTRIBUTION, SEARCH_PAGE_PROJECT_LIST, SEARCH_PAGE_MATERIAL_BUDGET, SEARCH_PAGE_DOC_RECEIVE, SEARCH_PAGE_DOC_SEND, SEARCH_PAGE_DOC_BACK, SEARCH_PAGE_PERSON, SEARCH_PAGE_GPS, SEARCH_PAGE_DEVICE, SEARCH_PAGE_MATERIAL, SEARCH_PAGE_DOC_BUY, SEARCH_PAGE_REPERTORY_OUT, SEARCH_PAGE_REPERTORY_1, SEARCH_PAGE_REPERTORY_2, SEARCH_PAGE_SITE_MANAGE, SEARCH_PAGE_JOB_CONTENT, SEARCH_PAGE_DAY_USED, SEARCH_PAGE_SELF_SALARY, SEARCH_PAGE_SELF_SETTLEMENT, SEARCH_POP_MATERIAL, SEARCH_POP_MATERIAL_REPLACE
    }
    //搜索类型，用于读取对应的搜索历史
    private SearchType searchType = SearchType.SEARCH_NULL;
    protected Adapter adapter;
    //搜索历史
    private List<SearchHistory> queryHistory = new ArrayList<>();

    /**
     * Leaves searchType at SEARCH_NULL with an empty history, so queries match nothing unless
     * refreshData later loads the history stored under SEARCH_NULL.
     */
    public SearchPresenter(Context context) {
        super(context);
        adapter = new Adapter();
    }

    public SearchPresenter(Context context, SearchType type) {
        super(context);
        this.searchType = type;
        queryHistory.clear();
        queryHistory.addAll(AppRoom.INSTANCE.getSearchHistory(type.name()));
        adapter = new Adapter();
    }

    /**
     * Reloads the history for the current type so newly stored searches appear; the adapter is not
     * notified here, so the next onQuery shows the change.
     */
    public void refreshData(){
        queryHistory.clear();
        queryHistory.addAll(AppRoom.INSTANCE.getSearchHistory(searchType.name()));
    }

    /**
     * Only width and height are set here; maxHeight is left unset.
     */
    @Override
    protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
        AutocompletePresenter.PopupDimensions dims = new AutocompletePresenter.PopupDimensions();
        dims.width = 600;
        dims.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return dims;
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        return adapter;
    }

    /**
     * True when the last onQuery found entries; the placeholder row does not count.
     */
    public boolean hasQueryResult(){
        return !adapter.isEmpty();
    }

    @Override
    protected boolean onQuery(CharSequence query) {
        // An empty query lists every history entry except names equal to "" or a single space; the
        // typed-query branch drops the same names.
        if (TextUtils.isEmpty(query)) {
            List<SearchHistory> matchNames = new ArrayList<>();
            for (SearchHistory history : queryHistory) {
                if (!history.getName().equals("") && !history.getName().equals(" ")) {
                    matchNames.add(history);
                }
            }
            adapter.setData(matchNames);
        } else {
            // Case-insensitive substring match: "ab" matches "XAB".
            String lower = query.toString().toLowerCase();
            List<SearchHistory> matchNames = new ArrayList<>();
            for (SearchHistory history : queryHistory) {
                if (history.getName().equals("") || history.getName().equals(" ")) {
                    continue;
                }
                if (history.getName().toLowerCase().contains(lower) || history.getName().toLowerCase().contains(lower)) {
                    matchNames.add(history);
                }
            }
            adapter.setData(matchNames);
        }
        adapter.notifyDataSetChanged();
        return !adapter.isEmpty();
    }

    protected class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        private List<SearchHistory> data;

        protected void setData(List<SearchHistory> yearBeans) {
            this.data = yearBeans;
        }

        @Override
        public int getItemCount() {
            // An empty or unset list still yields one placeholder row.
            return isEmpty() ? 1 : data.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_auto_complete, parent, false);
            return new Holder(view);
        }

        private boolean isEmpty() {
            return data == null || data.isEmpty();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (isEmpty()) {
                // A recycled holder may carry a previous row's click handler, so the placeholder
                // text is set and the listener is removed.
                holder.fullname.setText("No user here!");
                holder.root.setOnClickListener(null);
                return;
            }
            String name = data.get(position).getName();
            holder.fullname.setText(name);
            // Dispatches the keyword together with its row position.
            holder.root.setOnClickListener(v -> dispatchClick(name, position));
        }


        protected class Holder extends RecyclerView.ViewHolder {

            private View root;

            private TextView fullname;

            Holder(View itemView) {
                super(itemView);
                root = itemView;
                fullname = (TextView) itemView.findViewById(R.id.fullname);
            }
        }
    }

}
