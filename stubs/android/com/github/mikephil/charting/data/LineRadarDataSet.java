// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.data;

import java.util.List;

/** A data set drawn as a line (width in dp), with the area under it filled if asked. */
public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    private int mFillColor = android.graphics.Color.rgb(40, 119, 255);
    private int mFillAlpha = 85;
    private boolean mDrawFilled;
    private float mLineWidth = 2f;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }
}
