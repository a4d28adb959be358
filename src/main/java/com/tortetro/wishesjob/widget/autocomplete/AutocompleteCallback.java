package com.tortetro.wishesjob.widget.autocomplete;

import android.text.Editable;

/**
 * Receives the events of an {@link Autocomplete} popup.
 */
public interface AutocompleteCallback<T> {

    /**
     * An item of the popup was clicked. position is the one the presenter dispatched.
     * Returning true closes the popup.
     */
    boolean onPopupItemClicked(Editable editable, T item, int position);

    void onPopupVisibilityChanged(boolean shown);
}
