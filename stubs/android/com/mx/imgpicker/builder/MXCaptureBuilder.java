// Stand-in for the library MXImagePicker (com.mx.imgpicker), which can't be had here.
package com.mx.imgpicker.builder;

import android.content.Context;
import android.content.Intent;

import com.mx.imgpicker.MXPickerActivity;
import com.mx.imgpicker.models.MXPickerType;

import java.io.File;

/** Builds the Intent of a camera capture; the picture is written to getCaptureFile(). */
public class MXCaptureBuilder {
    private MXPickerType type = MXPickerType.Image;
    private File captureFile;

    public MXCaptureBuilder setType(MXPickerType type) {
        this.type = type;
        return this;
    }

    public Intent createIntent(Context context) {
        captureFile = new File(new File(context.getCacheDir(), "mx_capture"), "CAP_" + System.currentTimeMillis() + ".jpg");
        return new Intent(context, MXPickerActivity.class)
                .putExtra(MXPickerActivity.EXTRA_CAPTURE_PATH, captureFile.getAbsolutePath())
                .putExtra("type", type.name());
    }

    /** The file the capture is written to; null before createIntent. */
    public File getCaptureFile() {
        return captureFile;
    }
}
