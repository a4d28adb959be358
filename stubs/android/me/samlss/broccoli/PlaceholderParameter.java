// Stand-in for the Broccoli placeholder library, which can't be had here.
package me.samlss.broccoli;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** One placeholder: a drawable laid over the whole of a view (in its overlay) while shown. */
public class PlaceholderParameter {
    private final View view;
    private final Drawable drawable;
    private boolean shown;
    private final View.OnLayoutChangeListener resize = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            drawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    PlaceholderParameter(Builder builder) {
        this.view = builder.view;
        this.drawable = builder.drawable;
    }

    void show() {
        if (shown || view == null || drawable == null) return;
        shown = true;
        drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        // Broccoli saves the view's background and text state, makes the placeholder the
        // background and restores them on removal, but this stub draws the drawable in the overlay
        // and leaves the view untouched.
        view.getOverlay().add(drawable);
        view.addOnLayoutChangeListener(resize);
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
    }

    void hide() {
        if (!shown) return;
        shown = false;
        if (drawable instanceof Animatable) ((Animatable) drawable).stop();
        view.removeOnLayoutChangeListener(resize);
        view.getOverlay().remove(drawable);
    }

    public static class Builder {
        private View view;
        private Drawable drawable;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return new PlaceholderParameter(this);
        }
    }
}
