// Stand-in for the library MXImagePicker (com.mx.imgpicker), which can't be had here.
package com.mx.imgpicker.builder;

import android.content.Context;
import android.content.Intent;

import com.mx.imgpicker.MXPickerActivity;
import com.mx.imgpicker.models.MXPickerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds the Intent of an image pick; the result holds the paths of the picked files. */
public class MXPickerBuilder {
    private int maxSize = 1;
    private boolean cameraEnable = true;
    private MXPickerType type = MXPickerType.Image;

    public MXPickerBuilder setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public MXPickerBuilder setCameraEnable(boolean cameraEnable) {
        this.cameraEnable = cameraEnable;
        return this;
    }

    public MXPickerBuilder setType(MXPickerType type) {
        this.type = type;
        return this;
    }

    public Intent createIntent(Context context) {
        return new Intent(context, MXPickerActivity.class)
                .putExtra("maxSize", maxSize)
                .putExtra("cameraEnable", cameraEnable)
                .putExtra("type", type.name());
    }

    /** The picked paths, empty when there are none. */
    public static List<String> getPickerResult(Intent intent) {
        ArrayList<String> paths = intent == null ? null : intent.getStringArrayListExtra(MXPickerActivity.EXTRA_RESULT);
        return paths == null ? Collections.<String>emptyList() : paths;
    }
}
