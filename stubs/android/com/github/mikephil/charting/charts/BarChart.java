// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Bars from 0 (or the nearest end of the value range) to each entry's value, barWidth wide around
 * its x. The selected bar is overlaid with its data set's highlight colour. Value texts (which
 * may have several lines) stand past the bar's end, or inside it.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A shadow fills the whole value range behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    /** The x range takes in the outer halves of the first and last bars. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected boolean startAtZero() {
        return true;
    }

    @Override
    protected float xPadding() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    private RectF barRect(BarEntry e, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        PointF a = toPixel(e.getX() - half, from);
        PointF b = toPixel(e.getX() + half, to);
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    private float base() {
        return Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum()));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = base();
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!inWindow(e.getX(), mData.getBarWidth() / 2f)) continue;
                if (mDrawBarShadow) {
                    // The shadow colour is fixed in this stub; MPAndroidChart takes it from the
                    // data set's bar shadow colour, which defaults to this grey.
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(barRect(e, mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum()), mPaint);
                }
                RectF bar = barRect(e, base, base + (e.getY() - base) * mPhaseY);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX() && mData.isHighlightEnabled()) {
                    // Drawn at the colour's own alpha; MPAndroidChart also applies the data set's
                    // highlight alpha, so its overlay is translucent by default.
                    mPaint.setColor(set.getHighLightColor());
                    canvas.drawRect(bar, mPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float base = base();
        float gap = dp(4);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) continue;
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!inWindow(e.getX(), 0f)) continue;
                String text = set.getValueFormatter().getBarLabel(e);
                PointF end = toPixel(e.getX(), base + (e.getY() - base) * mPhaseY);
                boolean after = e.getY() >= base == mDrawValueAboveBar;
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(after ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    drawLines(canvas, text, end.x + (after ? gap : -gap), end.y, mTextPaint);
                } else {
                    // Lines split at newlines are stacked in this stub; MPAndroidChart draws each
                    // value label with a single drawText call, which does not break lines.
                    float block = text.split("\n").length * mTextPaint.getFontSpacing();
                    drawLines(canvas, text, end.x, end.y + (after ? -1f : 1f) * (gap + block / 2f), mTextPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mContent.contains(x, y)) return null;
        float xValue = xAt(x, y);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - xValue) <= mData.getBarWidth() / 2f) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        PointF p = toPixel(h.getX(), base() + (h.getY() - base()) * mPhaseY);
        return new MPPointF(p.x, p.y);
    }
}
