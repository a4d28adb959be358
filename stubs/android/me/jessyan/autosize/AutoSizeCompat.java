// Stand-in for the library AndroidAutoSize (me.jessyan.autosize), which can't be had here.
package me.jessyan.autosize;

import android.content.res.Resources;

/** Adapts one Resources object again, e.g. after the system reset its metrics. */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.autoConvertDensity(resources);
    }
}
