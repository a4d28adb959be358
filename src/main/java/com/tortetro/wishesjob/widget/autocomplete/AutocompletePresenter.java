package com.tortetro.wishesjob.widget.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Supplies the content of an {@link Autocomplete} popup and filters it by the typed text.
 */
public abstract class AutocompletePresenter<T> {

    /**
     * Popup size in pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
     * MATCH_PARENT takes the width of the edit field.
     */
    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int maxHeight = Integer.MAX_VALUE;
    }

    interface ClickProvider<T> {
        void click(T item, int position);
    }

    private final Context context;
    private ClickProvider<T> clickProvider;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    void registerClickProvider(ClickProvider<T> provider) {
        this.clickProvider = provider;
    }

    /**
     * Passes a picked item on to the callback of the Autocomplete.
     */
    protected final void dispatchClick(T item, int position) {
        if (clickProvider != null) {
            clickProvider.click(item, position);
        }
    }

    /**
     * The popup content, built once when the Autocomplete is built.
     */
    protected abstract ViewGroup getView();

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    /**
     * Filters the content by query. Returns whether there is anything to show; the popup closes
     * when there is not.
     */
    protected abstract boolean onQuery(CharSequence query);

    protected void onViewShown() {
    }

    protected void onViewHidden() {
    }
}
