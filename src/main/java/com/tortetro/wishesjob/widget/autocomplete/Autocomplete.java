package com.tortetro.wishesjob.widget.autocomplete;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup under an EditText that shows the view of an {@link AutocompletePresenter}, filters it
 * by the text and hands picked items to an {@link AutocompleteCallback}.
 * While enabled, typing in the focused field refilters and shows the popup by itself;
 * {@link #showPopup(String)} works either way.
 */
public class Autocomplete<T> {

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    public static class Builder<T> {
        private final EditText source;
        private float elevation;
        private Drawable background;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }

    private final EditText source;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final AutocompletePresenter.PopupDimensions dims;
    private final PopupWindow popup;
    private boolean enabled = true;
    // Set while a click is handled, so the text the callback writes does not reopen the popup
    private boolean block;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!block && source.hasFocus()) {
                showPopup(s.toString());
            }
        }
    };

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        presenter = builder.presenter;
        callback = builder.callback;
        dims = presenter.getPopupDimensions();
        // The content is built at once, so presenters can update it before the first show. The
        // frame keeps it within maxHeight while the popup wraps it.
        FrameLayout content = new FrameLayout(source.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int size = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                        ? dims.maxHeight : Math.min(dims.maxHeight, View.MeasureSpec.getSize(heightMeasureSpec));
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST));
            }
        };
        content.addView(presenter.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popup = new PopupWindow(source.getContext());
        popup.setContentView(content);
        popup.setBackgroundDrawable(builder.background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(builder.elevation);
        }
        // Not focusable, so the field keeps focus and the keyboard stays up.
        popup.setFocusable(false);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            presenter.onViewHidden();
            if (callback != null) {
                callback.onPopupVisibilityChanged(false);
            }
        });
        presenter.registerClickProvider((item, position) -> {
            block = true;
            try {
                if (callback == null || callback.onPopupItemClicked(source.getText(), item, position)) {
                    dismissPopup();
                }
            } finally {
                block = false;
            }
        });
        source.addTextChangedListener(watcher);
    }

    /**
     * Filters the content by query and shows the popup, or closes it when nothing matches.
     */
    public void showPopup(String query) {
        if (!presenter.onQuery(query)) {
            dismissPopup();
            return;
        }
        // A field that is not in a window yet has nothing to anchor the popup to.
        if (source.getWindowToken() == null) {
            return;
        }
        int width = dims.width == ViewGroup.LayoutParams.MATCH_PARENT ? source.getWidth() : dims.width;
        if (popup.isShowing()) {
            popup.update(source, width, dims.height);
        } else {
            popup.setWidth(width);
            popup.setHeight(dims.height);
            popup.showAsDropDown(source);
            presenter.onViewShown();
            if (callback != null) {
                callback.onPopupVisibilityChanged(true);
            }
        }
    }

    public void dismissPopup() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Turns the popup that follows typing on or off.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            source.addTextChangedListener(watcher);
        } else {
            source.removeTextChangedListener(watcher);
        }
    }
}
