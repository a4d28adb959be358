// Stand-in for the library citypicker (com.lljjcoder), which can't be had here.
package com.lljjcoder.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public class utils {
    /** Sets the alpha of the window of the Activity behind a popup: 0.5f dims it, 1f restores it. */
    public static void setBackgroundAlpha(Context context, float alpha) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
