/*
 * Builds a popup list of material partitions for one project, shown inside a wrapper layout that
 * has a loading indicator. loadMaterialSpecification fetches the project's partitions on an IO
 * thread. Back on the main thread, analysisMaterialPartition hides the indicator, merges in the
 * entries from Const.INSTANCE.getPartitionListTemp() and hands the result to setTextList from
 * TextPresenter. Every request is held in one CompositeDisposable, which is cleared when the popup
 * hides. getView must have run before a load finishes, because the loading view is only looked up
 * there.
 */
package com.tortetro.wishesjob.widget.autocomplete.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.api.ApiService;
import com.tortetro.wishesjob.constant.Const;
import com.tortetro.wishesjob.model.net.ResultMaterialPartition;
import com.tortetro.wishesjob.widget.autocomplete.AutocompletePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 材料分区相关选择组件
 */
public class MaterialPartitionPresenter extends TextPresenter {

    /**
     * Holds the in-flight requests so onViewHidden can dispose them together; clear() leaves it
     * usable for later loads.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private View mLoadingView;

    public MaterialPartitionPresenter(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getView() {
        ViewGroup rootView = super.getView();
        // Nests the parent's list view inside layout_word_progress: recycler_view_container holds
        // the list, and the avLoading view is kept so it can be hidden once data arrives.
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
        // While the loader is visible, or before getView has created it, the query still runs but
        // true is returned whatever it matched, so an empty list during loading is not reported as
        // no result.
        if (mLoadingView == null || mLoadingView.getVisibility() == View.VISIBLE) {
            super.onQuery(query);
            return true;
        } else {
            return super.onQuery(query);

        }
    }

    public void dismissLoadingView() {
        // Relies on getView having set mLoadingView.
        mLoadingView.setVisibility(View.GONE);
    }

    private void analysisMaterialPartition(String[] partitions) {
        dismissLoadingView();
        List<String> partitionList = new ArrayList<>();
        Collections.addAll(partitionList, partitions);
        List<String> tempPartitions = new ArrayList<>();
        // Puts the Const entries that the server list lacks in front, in their own order; server
        // ["A","B"] with Const ["B","C"] becomes ["C","A","B"].
        for (String temp : Const.INSTANCE.getPartitionListTemp()) {
            if (partitionList.contains(temp) == false) {
                tempPartitions.add(temp);
            }
        }
        if (tempPartitions.isEmpty() == false) {
            partitionList.addAll(0, tempPartitions);
        }
        setTextList(partitionList);
    }

    public void loadMaterialSpecification(String fkproject) {
        mCompositeDisposable.add(ApiService.INSTANCE.getPartitionListByProject(fkproject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultMaterialPartition>() {
                    @Override
                    public void onNext(ResultMaterialPartition t) {
                        // A null or empty array and an error both fall back to an empty array, so
                        // the indicator is still hidden and only the Const entries are listed.
                        if (t.getPartitionList() != null && t.getPartitionList().length > 0) {
                            analysisMaterialPartition(t.getPartitionList());
                        } else {
                            analysisMaterialPartition(new String[0]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        analysisMaterialPartition(new String[0]);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
