// Stand-in for the library MNZXingCode (com.google.zxing.client.android.MNScanManager), which can't be had here.
package com.google.zxing.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

/**
 * There is no camera here: startScan asks for the code's text in a dialog instead. The callback
 * gets 0 with the text under INTENT_KEY_RESULT_SUCCESS, or 2 (cancelled) with an empty Intent.
 */
public final class MNScanManager {
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCEL = 2;
    private static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";

    public interface MNScanCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private MNScanManager() {
    }

    public static void startScan(Activity activity, MNScanCallback callback) {
        EditText input = new EditText(activity);
        input.setSingleLine();
        new AlertDialog.Builder(activity)
                .setTitle("扫码")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        callback.onActivityResult(RESULT_SUCCESS, new Intent().putExtra(INTENT_KEY_RESULT_SUCCESS, input.getText().toString())))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onActivityResult(RESULT_CANCEL, new Intent()))
                .show();
    }
}
