/*
 * A FrameLayout that strips the top system-window inset before the framework applies insets, so
 * content is not padded down for the status bar while the left, right and bottom insets still
 * apply. fitSystemWindows handles the Rect-based path and dispatchApplyWindowInsets handles the
 * WindowInsets path, which is rewritten only on API 29 and above.
 */
package com.tortetro.wishesjob.widget;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class FrameLayoutFixSystemWindows extends FrameLayout {

    public FrameLayoutFixSystemWindows(Context context) {
        super(context);
    }

    public FrameLayoutFixSystemWindows(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutFixSystemWindows(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Ignore the top system window inset so no padding is applied for the status bar
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The Rect is changed in place before super reads it, so only its top becomes 0.
        insets.top = 0;
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Insets and WindowInsets.Builder need API 29, so older devices pass insets through
        // untouched.
        if (Build.VERSION.SDK_INT >= 29) {
            // Cancel out the top inset before passing the insets on
            Insets in = Insets.of(0, -insets.getSystemWindowInsets().top, 0, 0);
            // For example, system insets (0, 63, 0, 126) plus (0, -63, 0, 0) give (0, 0, 0, 126).
            Insets result = Insets.add(insets.getSystemWindowInsets(), in);
            WindowInsets resultInsets = new WindowInsets.Builder(insets)
                    .setSystemWindowInsets(result)
                    .build();
            return super.dispatchApplyWindowInsets(resultInsets);
        } else {
            return super.dispatchApplyWindowInsets(insets);
        }
    }
}
