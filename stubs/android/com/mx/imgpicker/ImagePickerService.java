// Stand-in for the library MXImagePicker (com.mx.imgpicker), which can't be had here.
package com.mx.imgpicker;

import android.app.Activity;

/** Holds the callback that styles each picker Activity as it is created. */
public final class ImagePickerService {
    public interface ActivityCallback {
        void onCreate(Activity activity);
    }

    private static ActivityCallback sActivityCallback;

    private ImagePickerService() {
    }

    public static void registerActivityCallback(ActivityCallback callback) {
        sActivityCallback = callback;
    }

    static ActivityCallback getActivityCallback() {
        return sActivityCallback;
    }
}
