// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Lines through the entries (in the order of their x), the area below filled if asked, a circle
 * on each point, and a line across the selected x in the data set's highlight colour.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** How many entries of the set are drawn while animating along x. */
    private int shown(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private PointF point(Entry e) {
        return toPixel(e.getX(), e.getY() * mPhaseY);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = shown(set);
            if (count == 0) continue;
            Path path = new Path();
            PointF first = point(set.getEntryForIndex(0));
            PointF prev = first;
            path.moveTo(first.x, first.y);
            for (int i = 1; i < count; i++) {
                PointF p = point(set.getEntryForIndex(i));
                // Only HORIZONTAL_BEZIER bends here, reaching in by the cubic intensity; the
                // library draws STEPPED as steps and CUBIC_BEZIER as cubic curves, both of which
                // this stub draws as straight segments.
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float reach = (p.x - prev.x) * set.getCubicIntensity();
                    path.cubicTo(prev.x + reach, prev.y, p.x - reach, p.y, p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
                prev = p;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill closes at the bottom of the content area, whereas the library fills
                // down to its fill formatter's line (by default zero or the axis edge).
                fill.lineTo(prev.x, mContent.bottom);
                fill.lineTo(first.x, mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                for (int i = 0; i < count; i++) {
                    PointF p = point(set.getEntryForIndex(i));
                    canvas.drawCircle(p.x, p.y, dp(set.getCircleRadius()), mPaint);
                }
            }
            // Both lines cross the whole content area whatever the set's vertical and horizontal
            // highlight indicator flags say; the library honours those flags.
            if (mHighlight != null && mHighlight.getDataSetIndex() == s && mData.isHighlightEnabled()) {
                PointF p = toPixel(mHighlight.getX(), mHighlight.getY() * mPhaseY);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1));
                mPaint.setColor(set.getHighLightColor());
                canvas.drawLine(p.x, mContent.top, p.x, mContent.bottom, mPaint);
                canvas.drawLine(mContent.left, p.y, mContent.right, p.y, mPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) continue;
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < shown(set); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!inWindow(e.getX(), 0f)) continue;
                PointF p = point(e);
                canvas.drawText(set.getValueFormatter().getPointLabel(e), p.x, p.y - dp(set.getCircleRadius()) - dp(3), mTextPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = xAt(x, y);
        Highlight best = null;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - xValue) < distance) {
                    distance = Math.abs(e.getX() - xValue);
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        PointF p = toPixel(h.getX(), h.getY() * mPhaseY);
        return new MPPointF(p.x, p.y);
    }
}
