/*
 * A JzvdStd video player that hands error and auto-complete state changes to an optional listener
 * after the base class has handled them. The preparing, playing and pause overrides only delegate
 * to the base class.
 */
package com.tortetro.wishesjob.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JzvdStd2 extends JzvdStd {

    /**
     * Stays null until setPlayListener is called, and each forwarding call checks for null, so a
     * listener is optional.
     */
    private OnPlayListener playListener;

    public void setPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    public JzvdStd2(Context context) {
        super(context);
    }

    public JzvdStd2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (playListener != null) {
            playListener.onStateError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playListener != null) {
            playListener.onStateAutoComplete();
        }
    }

    /**
     * Both methods are empty defaults, so a caller implements only the event it needs.
     */
    public interface OnPlayListener {
        default void onStateError() {

        }

        default void onStateAutoComplete() {

        }
    }

}
