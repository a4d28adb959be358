// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made colour palettes for data sets. */
public final class ColorTemplate {
    /**
     * The RGB values of these palettes are this stub's own and differ from MPAndroidChart's
     * palettes of the same names, so charts are coloured unlike the library's.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(170, 222, 135), Color.rgb(250, 235, 120), Color.rgb(250, 190, 120),
            Color.rgb(120, 200, 240), Color.rgb(240, 130, 150)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 80, 120), Color.rgb(250, 160, 60), Color.rgb(245, 215, 70),
            Color.rgb(110, 190, 90), Color.rgb(60, 150, 210)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 60, 60), Color.rgb(240, 140, 30), Color.rgb(220, 200, 40),
            Color.rgb(60, 160, 80), Color.rgb(50, 100, 190)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 230, 235), Color.rgb(150, 200, 210), Color.rgb(110, 170, 190),
            Color.rgb(80, 130, 160), Color.rgb(60, 90, 130)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(130, 110, 170), Color.rgb(200, 170, 210), Color.rgb(230, 200, 170),
            Color.rgb(170, 210, 190), Color.rgb(180, 180, 220)};

    private ColorTemplate() {
    }

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
