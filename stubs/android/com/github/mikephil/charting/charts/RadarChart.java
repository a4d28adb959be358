// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A web with one spoke per entry index and a ring per value label of the y axis; each data set is
 * a polygon whose corners lie at their values on the spokes (scaled by the y axis range). The
 * x axis labels name the spokes. Line widths are in dp.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 1.5f;
    private float mWebLineWidthInner = 0.75f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return mWebLineWidthInner;
    }

    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    private int spokes() {
        int count = 0;
        for (IRadarDataSet set : mData.getDataSets()) count = Math.max(count, set.getEntryCount());
        return count;
    }

    private float radius() {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mTextPaint.getFontSpacing() * 2f : 0f;
        return Math.min(mContent.width(), mContent.height()) / 2f - labels;
    }

    /** The point at fraction f of the radius on spoke i. */
    private PointF at(int i, float f) {
        double angle = Math.toRadians(mRotationAngle + 360f / spokes() * i);
        float r = radius() * f;
        return new PointF(mContent.centerX() + (float) Math.cos(angle) * r, mContent.centerY() + (float) Math.sin(angle) * r);
    }

    private float fraction(float value) {
        return (value - mYAxis.getAxisMinimum()) / mYAxis.getAxisRange() * mPhaseY;
    }

    @Override
    protected void prepare() {
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int n = spokes();
        PointF c = new PointF(mContent.centerX(), mContent.centerY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < n; i++) {
            PointF p = at(i, 1f);
            canvas.drawLine(c.x, c.y, p.x, p.y, mPaint);
        }
        mPaint.setStrokeWidth(dp(mWebLineWidthInner));
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        int rings = mYAxis.getLabelCount() - 1;
        for (int j = 1; j <= rings; j++) {
            for (int i = 0; i < n; i++) {
                PointF a = at(i, (float) j / rings);
                PointF b = at((i + 1) % n, (float) j / rings);
                canvas.drawLine(a.x, a.y, b.x, b.y, mPaint);
            }
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                PointF p = at(i, fraction(set.getEntryForIndex(i).getValue()));
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            if (mHighlight != null && mHighlight.getDataSetIndex() == s && mData.isHighlightEnabled()) {
                PointF p = at((int) mHighlight.getX(), fraction(mHighlight.getY()));
                mPaint.setStrokeWidth(dp(2));
                // The indicator here is a line from the centre out to the point; the library
                // instead draws vertical and horizontal highlight lines through the point.
                if (set.isDrawHighlightIndicatorsEnabled()) {
                    mPaint.setColor(set.getHighLightColor());
                    canvas.drawLine(c.x, c.y, p.x, p.y, mPaint);
                }
                if (set.isDrawHighlightCircleEnabled()) {
                    mPaint.setColor(set.getColor());
                    canvas.drawCircle(p.x, p.y, dp(5), mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    PointF p = at(i, fraction(e.getValue()));
                    canvas.drawText(set.getValueFormatter().getRadarLabel(e), p.x, p.y - dp(5), mTextPaint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float out = 1f + mTextPaint.getFontSpacing() / Math.max(1f, radius());
            for (int i = 0; i < n; i++) {
                PointF p = at(i, out);
                drawLines(canvas, mXAxis.getValueFormatter().getAxisLabel(i, mXAxis), p.x + dp(mXAxis.getXOffset()), p.y + dp(mXAxis.getYOffset()), mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int j = 0; j <= rings; j++) {
                PointF p = at(0, (float) j / rings);
                float value = mYAxis.getAxisMinimum() + mYAxis.getAxisRange() * j / rings;
                canvas.drawText(mYAxis.getValueFormatter().getAxisLabel(value, mYAxis), p.x + dp(2), p.y, mTextPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int n = spokes();
        float step = 360f / n;
        int index = Math.round(((angleAt(x, y) - mRotationAngle + 720f) % 360f) / step) % n;
        float touch = (float) Math.hypot(x - mContent.centerX(), y - mContent.centerY()) / radius();
        Highlight best = null;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (index >= set.getEntryCount()) continue;
            float value = set.getEntryForIndex(index).getValue();
            if (Math.abs(fraction(value) - touch) < distance) {
                distance = Math.abs(fraction(value) - touch);
                best = new Highlight(index, value, s);
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        PointF p = at((int) h.getX(), fraction(h.getY()));
        return new MPPointF(p.x, p.y);
    }
}
