// Stand-in for the library IDCardCamera (com.wildma.idcardcamera), which can't be had here.
package com.wildma.idcardcamera.camera;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the ID card camera for a Fragment. The result comes back to the Fragment's
 * onActivityResult with the card type as request code and RESULT_CODE as result code;
 * getImagePath reads the picture's path from its Intent.
 */
public class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x14;
    static final String IMAGE_PATH = "image_path";
    static final String TAKE_TYPE = "take_type";

    private final Fragment fragment;

    private IDCardCamera(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(fragment);
    }

    public void openCamera(int type) {
        Intent intent = new Intent(fragment.requireContext(), CameraActivity.class).putExtra(TAKE_TYPE, type);
        fragment.startActivityForResult(intent, type);
    }

    /** The path of the picture; "" when there is none. */
    public static String getImagePath(Intent data) {
        String path = data == null ? null : data.getStringExtra(IMAGE_PATH);
        return path == null ? "" : path;
    }
}
