// Stand-in for the EasingInterpolator library (needed at run time by ShineButton), which can't be had here.
package com.daasuu.ei;

import android.view.animation.Interpolator;

/** Maps the animation fraction through the named easing curve. */
public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case QUART_OUT:
            default:
                float t = input - 1f;
                return 1f - t * t * t * t;
        }
    }
}
