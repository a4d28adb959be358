// Stand-in for the library AndroidAutoSize (me.jessyan.autosize), which can't be had here.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Adapts display metrics to the design size of AutoSizeConfig: the adapted units (dp, sp and the
 * chosen subunit) then measure design units, so "35mm" is 35 design pixels on every screen.
 */
public final class AutoSize {
    private AutoSize() {
    }

    /** Reads the screen size and adapts every Activity as it is created. */
    public static void initCompatMultiProcess(Context context) {
        Application app = (Application) context.getApplicationContext();
        int[] size = ScreenUtils.getScreenSize(app);
        // AndroidAutoSize reads the design size from the design_width_in_dp and
        // design_height_in_dp meta-data of the manifest in this call, but this stub always keeps
        // the 360 × 640 that AutoSizeConfig starts with.
        AutoSizeConfig.getInstance().setScreenWidth(size[0]);
        AutoSizeConfig.getInstance().setScreenHeight(size[1]);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Adapts the metrics of the Activity and of the Application, telling the listener. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) listener.onAdaptBefore(activity, activity);
        autoConvertDensity(activity.getResources());
        autoConvertDensity(activity.getApplication().getResources());
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }

    static void autoConvertDensity(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float scale = config.getScale();
        if (scale <= 0) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        UnitsManager units = config.getUnitsManager();
        if (units.isSupportDP()) {
            metrics.density = scale;
            metrics.densityDpi = (int) (scale * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (units.isSupportSP()) {
            metrics.scaledDensity = scale * resources.getConfiguration().fontScale;
        }
        switch (units.getSupportSubunits()) {
            case PT:
                metrics.xdpi = scale * 72f;
                break;
            case IN:
                metrics.xdpi = scale;
                break;
            case MM:
                metrics.xdpi = scale * 25.4f;
                break;
            default:
                break;
        }
        if (config.isLog()) Log.d("AutoSize", "scale " + scale + " for " + metrics.widthPixels + "x" + metrics.heightPixels);
    }
}
