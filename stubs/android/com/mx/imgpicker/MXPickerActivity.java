// Stand-in for the library MXImagePicker (com.mx.imgpicker), which can't be had here.
package com.mx.imgpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * There is no camera or gallery here: this Activity writes a small JPEG (a grey card stamped with
 * the time) to the file it is given, or to a new file in the cache for a pick, and returns at once
 * with RESULT_OK; a pick returns the file's path under EXTRA_RESULT.
 */
public class MXPickerActivity extends Activity {
    public static final String EXTRA_CAPTURE_PATH = "mx_capture_path";
    public static final String EXTRA_RESULT = "mx_picker_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ImagePickerService.getActivityCallback() != null) ImagePickerService.getActivityCallback().onCreate(this);
        String capturePath = getIntent().getStringExtra(EXTRA_CAPTURE_PATH);
        File file = capturePath != null ? new File(capturePath)
                : new File(new File(getCacheDir(), "mx_picker"), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            writeImage(file);
            Intent result = new Intent();
            if (capturePath == null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                result.putStringArrayListExtra(EXTRA_RESULT, paths);
            }
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28);
        canvas.drawText(DateFormat.getDateTimeInstance().format(new Date()), 24, 170, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
    }
}
