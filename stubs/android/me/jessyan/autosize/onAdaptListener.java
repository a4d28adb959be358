// Stand-in for the library AndroidAutoSize (me.jessyan.autosize), which can't be had here.
package me.jessyan.autosize;

import android.app.Activity;

/** Told before and after the display metrics of an Activity are adapted to the design size. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
