package com.valdalia.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The custom content of a UniversalDialog: builds its view, gets the first look at key events,
 * and yields a result of type T. The dialog hands itself over through setDialog before it asks
 * for the view.
 */
public abstract class AUniversalContenter<T> {

    private UniversalDialog dialog;

    public abstract View getContentView(Context context, ViewGroup parent);

    public abstract T getContentResult();

    /**
     * True when the key event is used up here; false leaves it to the dialog.
     */
    public abstract boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);

    /**
     * Called when the dialog goes, to let go of what the content holds.
     */
    public abstract void recycle();

    public UniversalDialog getDialog() {
        return dialog;
    }

    public void setDialog(UniversalDialog dialog) {
        this.dialog = dialog;
    }
}
