/*
 * Gives an autocomplete presenter its list content: each getView call builds a new RecyclerView
 * with a vertical LinearLayoutManager and attaches the adapter that the subclass returns from
 * instantiateAdapter.
 */
package com.tortetro.wishesjob.widget.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Presenter whose popup content is a vertical RecyclerView over the adapter of the subclass.
 */
public abstract class RecyclerViewPresenter<T> extends AutocompletePresenter<T> {

    public RecyclerViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getView() {
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(instantiateAdapter());
        return recycler;
    }

    /**
     * Called on each getView call. A subclass that returns an adapter it keeps can later notify
     * that adapter when its data change.
     */
    protected abstract RecyclerView.Adapter instantiateAdapter();
}
