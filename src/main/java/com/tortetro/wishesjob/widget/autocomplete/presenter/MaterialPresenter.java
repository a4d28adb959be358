/*
 * Supplies material suggestions for an autocomplete popup, and each row shows a material name with
 * its organization name. The constructor seeds a history list from stored SEARCH_POP_MATERIAL
 * searches. loadMaterialData fills the full list from the shared Const.INSTANCE cache, or from the
 * server when that cache is empty, in which case it also fills and sorts the cache.
 * analysisMaterials removes duplicates on an IO thread; setMaterialList then swaps in the result
 * and replays the last query through doQuery, which gives the Adapter the history, the full list
 * or the filtered matches. Pending work is disposed when the popup hides.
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
import com.tortetro.wishesjob.api.ApiService;
import com.tortetro.wishesjob.constant.Const;
import com.tortetro.wishesjob.model.net.ResultMaterials;
import com.tortetro.wishesjob.model.net.ResultPage;
import com.tortetro.wishesjob.room.AppRoom;
import com.tortetro.wishesjob.room.SearchHistory;
import com.tortetro.wishesjob.widget.autocomplete.AutocompletePresenter;
import com.tortetro.wishesjob.widget.autocomplete.RecyclerViewPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 材料条目自动补全
 */
public class MaterialPresenter extends RecyclerViewPresenter<String> {

    /**
     * Created once in the constructor and returned by instantiateAdapter, so the setData calls in
     * doQuery reach the list the RecyclerView shows.
     */
    protected Adapter adapter;
    //材料列表
    private final List<ResultMaterials> materialList = new ArrayList<>();
    /**
     * Entries built from SearchHistory carry only a name; no organization name is set on them.
     */
    private final List<ResultMaterials> materialHistory = new ArrayList<>();
    /**
     * Last non-null query text, replayed by setMaterialList so refreshed data stays filtered by
     * what was typed; the initial empty value selects the history or full-list branch.
     */
    private String queryStr = "";
    private View mLoadingView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MaterialPresenter(Context context) {
        super(context);
        adapter = new Adapter();
        // History is read once here; this presenter never reloads it.
        for (SearchHistory history : AppRoom.INSTANCE.getSearchHistory(SearchPresenter.SearchType.SEARCH_POP_MATERIAL.name())) {
            ResultMaterials materials = new ResultMaterials();
            materials.setName(history.getName());
            materialHistory.add(materials);
        }
    }

    @Override
    protected ViewGroup getView() {
        ViewGroup rootView = super.getView();
        ViewGroup loadView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_word_progress, null);
        ViewGroup container = (ViewGroup) loadView.findViewById(R.id.recycler_view_container);
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadingView = loadView.findViewById(R.id.avLoading);
        return loadView;
    }

    @Override
    protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
        AutocompletePresenter.PopupDimensions dims = new AutocompletePresenter.PopupDimensions();
        dims.width = 600;
        dims.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dims.maxHeight = 1200;
        return dims;
    }

    @Override
    protected void onViewHidden() {
        super.onViewHidden();
        mCompositeDisposable.clear();
    }

    @Override
    protected boolean onQuery(CharSequence query) {
        // While loading, the query still runs but true is returned, so the popup is treated as
        // having content before data arrives.
        if (mLoadingView == null || mLoadingView.getVisibility() == View.VISIBLE) {
            doQuery(query);
            return true;
        } else {
            return doQuery(query);

        }
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        return adapter;
    }

    /**
     * Copies the given list into materialList, treating null as empty, then refreshes the visible
     * rows by running onQuery with queryStr.
     */
    public void setMaterialList(List<ResultMaterials> list) {
        materialList.clear();
        if (list != null) {
            materialList.addAll(list);
        }
        onQuery(queryStr);
    }

    public boolean doQuery(CharSequence constraint) {

        // A null query leaves the adapter untouched and reports no result.
        if (constraint == null) {
            return false;
        }
        queryStr = constraint.toString();
        List<ResultMaterials> matchNames = new ArrayList<>();
        // An empty query shows the history if there is any, otherwise the full list; setData
        // stores the list itself, not a copy, so the adapter reads materialList directly.
        if (TextUtils.isEmpty(constraint)) {
            if (materialHistory.isEmpty() == false) {
                adapter.setData(materialHistory);
            } else {
                adapter.setData(materialList);
            }
        } else {
            // Case-insensitive substring match on the name only: "st" matches "Steel Pipe", but
            // not a material whose organization name alone contains it.
            String lower = constraint.toString().toLowerCase();
            for (ResultMaterials materials : materialList) {
                if (materials.getName().toLowerCase().contains(lower)) {
                    matchNames.add(materials);
                }
            }
            adapter.setData(matchNames);
        }
        adapter.notifyDataSetChanged();
        // Uses the adapter's own emptiness check, not getItemCount, which is 1 for the placeholder
        // row.
        return !adapter.isEmpty();
    }

    public void dismissLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void loadMaterialData() {
        // A non-empty cached list skips the network call and is used as it is.
        if (Const.INSTANCE.getMaterialList() != null && Const.INSTANCE.getMaterialList().size() > 0) {
            analysisMaterials(Const.INSTANCE.getMaterialList());
            return;
        }
        mCompositeDisposable.add(ApiService.INSTANCE.getMaterialsByQuery(null, "1", null, null, String.valueOf(Integer.MAX_VALUE), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultPage<ResultMaterials>>() {
                    @Override
                    public void onNext(ResultPage<ResultMaterials> t) {
                        // Stores the rows in the global cache and sorts that cached list in place,
                        // with a ResultMaterials instance as the comparator, so later readers of
                        // Const.INSTANCE.getMaterialList() get the sorted order.
                        if (t.getRows() != null && t.getRows().size() > 0) {
                            Const.INSTANCE.setMaterialList(t.getRows());
                            Collections.sort(Const.INSTANCE.getMaterialList(), new ResultMaterials());
                            analysisMaterials(Const.INSTANCE.getMaterialList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loader is hidden; the current list stays as it was.
                        dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void analysisMaterials(List<ResultMaterials> list) {
        // The duplicate key is the name joined to orgName with "-": for (Steel, A), (Steel, A),
        // (Steel, B) the first and third are kept, in input order. Each key check is a linear
        // contains on a list, so the whole pass runs on an IO thread.
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<ResultMaterials>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResultMaterials>> emitter) throws Exception {
                List<ResultMaterials> materialsList = new ArrayList<>();
                List<String> materialNames = new ArrayList<>();
                for (ResultMaterials materials : list) {
                    String name = materials.getName() + "-" + materials.getOrgName();
                    if (materialNames.contains(name) == false) {
                        materialsList.add(materials);
                        materialNames.add(name);
                    }
                }
                emitter.onNext(materialsList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ResultMaterials>>() {
                    @Override
                    public void onNext(List<ResultMaterials> resultMaterials) {
                        // The loader is hidden before setMaterialList, so the onQuery it triggers
                        // returns the real match result instead of the forced true used during
                        // loading.
                        dismissLoadingView();
                        setMaterialList(resultMaterials);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    protected class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        private List<ResultMaterials> data;

        protected void setData(List<ResultMaterials> yearBeans) {
            this.data = yearBeans;
        }

        @Override
        public int getItemCount() {
            // An empty or unset list still yields one row, so the popup shows a blank placeholder
            // instead of nothing.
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
            // A holder may be reused from a real row, so the placeholder clears both texts and
            // removes the click handler.
            if (isEmpty()) {
                holder.orgname.setText("");
                holder.fullname.setText(" ");
                holder.root.setOnClickListener(null);
                return;
            }
            ResultMaterials materials = data.get(position);
            holder.orgname.setText(materials.getOrgName());
            holder.fullname.setText(materials.getName());
            // A click dispatches the material name only, not the organization name.
            holder.root.setOnClickListener(v -> dispatchClick(materials.getName(), position));
        }


        protected class Holder extends RecyclerView.ViewHolder {

            private View root;

            private TextView fullname, orgname;

            Holder(View itemView) {
                super(itemView);
                root = itemView;
                fullname = (TextView) itemView.findViewById(R.id.fullname);
                orgname = (TextView) itemView.findViewById(R.id.orgname);
            }
        }
    }
}
