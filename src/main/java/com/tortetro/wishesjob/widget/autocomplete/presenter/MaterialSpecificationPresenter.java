/*
 * Gives a popup list of the specifications known for one material name. loadMaterialSpecification
 * records the name. It then passes analysisMaterialSpecification either the shared Const.INSTANCE
 * material list or a fresh server download, which also fills that cache. That method groups
 * specifications by material name into mSpecificationMap on an IO thread. On completion, back on
 * the main thread, it sorts the list for the recorded name with a Chinese-locale collator and
 * passes a copy to setTextList. The map is used on both threads, so each access to it holds the
 * map's lock.
 */
package com.tortetro.wishesjob.widget.autocomplete.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.api.ApiService;
import com.tortetro.wishesjob.constant.Const;
import com.tortetro.wishesjob.model.net.ResultMaterials;
import com.tortetro.wishesjob.model.net.ResultPage;
import com.tortetro.wishesjob.widget.autocomplete.AutocompletePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 材料规格相关选择组件
 */
public class MaterialSpecificationPresenter extends TextPresenter {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Maps a material name to its distinct specifications, kept in first-seen order until sorted;
     * entries build up across loads and nothing here removes them.
     */
    private final Map<String, List<String>> mSpecificationMap = new HashMap<>();
    /**
     * Read only when analysis completes, so if loadMaterialSpecification is called twice before
     * that, the list shown is for the later name.
     */
    private String mMaterialName;
    private View mLoadingView;

    public MaterialSpecificationPresenter(Context context) {
        super(context);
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
        // While loading, the query still runs but true is returned, so an empty list is not
        // reported as no result before data arrives.
        if (mLoadingView == null || mLoadingView.getVisibility() == View.VISIBLE) {
            super.onQuery(query);
            return true;
        } else {
            return super.onQuery(query);

        }
    }

    public void dismissLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void analysisMaterialSpecification(List<ResultMaterials> list) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {

                // Rows (Pipe, 20mm), (Pipe, 20mm), (Pipe, 10mm) give Pipe -> [20mm, 10mm]; a
                // repeated specification is skipped by a linear contains check.
                synchronized (mSpecificationMap) {
                    for (ResultMaterials resultMaterials : list) {
                        List<String> specifications = mSpecificationMap.get(resultMaterials.getName());
                        if (specifications == null) {
                            specifications = new ArrayList<>();
                            mSpecificationMap.put(resultMaterials.getName(), specifications);
                        }
                        if (specifications.contains(resultMaterials.getSpecification()) == false) {
                            specifications.add(resultMaterials.getSpecification());
                        }
                    }
                }
                // No items are emitted, only completion, so all UI work happens in onComplete.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> resultMaterials) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingView();
                        List<String> specificationList;
                        synchronized (mSpecificationMap) {
                            List<String> stored = mSpecificationMap.get(mMaterialName);
                            // If the recorded name has no entry, the loader is hidden but the text
                            // list is left as it was.
                            if (stored == null) {
                                return;
                            }
                            // Sorts the stored list in place while the lock is held; the
                            // Locale.CHINA collator orders text by that locale's rules rather than
                            // by UTF-16 code values, and [20mm, 10mm] becomes [10mm, 20mm].
                            Collections.sort(stored, new Comparator<String>() {

                                final Collator collator = Collator.getInstance(Locale.CHINA);

                                @Override
                                public int compare(String o1, String o2) {
                                    return collator.compare(o1, o2);
                                }
                            });
                            // The copy is taken inside the lock, so setTextList never receives the
                            // list that a later analysis may extend.
                            specificationList = new ArrayList<>(stored);
                        }
                        setTextList(specificationList);
                    }
                }));
    }

    public void loadMaterialSpecification(String materialName) {
        mMaterialName = materialName;
        if (Const.INSTANCE.getMaterialList() != null && Const.INSTANCE.getMaterialList().size() > 0) {
            analysisMaterialSpecification(Const.INSTANCE.getMaterialList());
            return;
        }
        mCompositeDisposable.add(ApiService.INSTANCE.getMaterialsByQuery(null, "1", null, null, String.valueOf(Integer.MAX_VALUE), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultPage<ResultMaterials>>() {
                    @Override
                    public void onNext(ResultPage<ResultMaterials> t) {
                        // Downloaded rows go into the global cache as received; empty rows or an
                        // error only hide the loader and set no list.
                        if (t.getRows() != null && t.getRows().size() > 0) {
                            Const.INSTANCE.setMaterialList(t.getRows());
                            analysisMaterialSpecification(t.getRows());
                        } else {
                            dismissLoadingView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
