// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A round chart: its entries go round the centre by index, the first at the top (the rotation
 * angle, 270 degrees clockwise from 3 o'clock); dragging turns it while rotation is enabled.
 * A highlight's x is the entry's index.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private boolean mRotationEnabled = true;
    protected float mRotationAngle = 270f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** The angle of a point round the centre, in degrees clockwise from 3 o'clock. */
    protected float angleAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - mContent.centerY(), x - mContent.centerX()));
        return (float) ((angle + 360) % 360);
    }

    @Override
    protected boolean onDrag(float x, float y, float dx, float dy) {
        if (!mRotationEnabled) return false;
        mRotationAngle = (mRotationAngle + angleAt(x, y) - angleAt(x - dx, y - dy) + 360) % 360;
        return true;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }
}
