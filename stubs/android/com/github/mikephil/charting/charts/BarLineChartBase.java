// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart on x and y axes. It shows a window of the x range: all of it, or less when
 * setVisibleXRangeMaximum or setScaleMinima ask for it; dragging moves the window. Values are
 * plotted against the left axis; each enabled axis draws its line, labels and grid lines.
 * Subclasses draw the data with toPixel, which maps x along the x axis (upwards on a horizontal
 * chart) and y along the value axis.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private boolean mDragEnabled = true;
    private float mVisibleXRangeMaximum;
    private float mVisibleXRangeMinimum;
    private float mScaleMinX = 1f;
    /** The first x in the window, and the window's width in x units. */
    protected float mViewXMin = -Float.MAX_VALUE;
    protected float mVisibleRange = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** This stand-in does not zoom by gestures, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** This stand-in does not zoom by gestures, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Shows at most 1 / scaleX of the x range (the value axis always shows all of its range). */
    public void setScaleMinima(float scaleX, float scaleY) {
        mScaleMinX = scaleX;
        invalidate();
    }

    /** Moves the window, animated, so that x is in its middle. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        if (mData == null) return;
        prepare();
        ValueAnimator animator = ValueAnimator.ofFloat(mViewXMin, xValue - mVisibleRange / 2f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            mViewXMin = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void setData(T data) {
        mViewXMin = -Float.MAX_VALUE;
        super.setData(data);
    }

    /** Room added at both ends of the x range, e.g. half a bar. */
    protected float xPadding() {
        return 0f;
    }

    protected boolean isHorizontal() {
        return false;
    }

    /** Whether the value range always takes in 0, as bars grow from it. */
    protected boolean startAtZero() {
        return false;
    }

    @Override
    protected void prepare() {
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        float yMin = startAtZero() ? Math.min(0f, mData.getYMin()) : mData.getYMin();
        float yMax = startAtZero() ? Math.max(0f, mData.getYMax()) : mData.getYMax();
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        float full = mXAxis.getAxisRange();
        float range = full / Math.max(1f, mScaleMinX);
        if (mVisibleXRangeMaximum > 0) range = Math.min(range, mVisibleXRangeMaximum);
        mVisibleRange = Math.min(full, Math.max(range, mVisibleXRangeMinimum));
        mViewXMin = Math.max(mXAxis.getAxisMinimum(), Math.min(mViewXMin, mXAxis.getAxisMaximum() - mVisibleRange));
    }

    protected PointF toPixel(float x, float y) {
        float fx = (x - mViewXMin) / mVisibleRange;
        float fy = (y - mAxisLeft.getAxisMinimum()) / mAxisLeft.getAxisRange();
        return isHorizontal()
                ? new PointF(mContent.left + fy * mContent.width(), mContent.bottom - fx * mContent.height())
                : new PointF(mContent.left + fx * mContent.width(), mContent.bottom - fy * mContent.height());
    }

    /** The x at a point of the view. */
    protected float xAt(float px, float py) {
        float f = isHorizontal() ? (mContent.bottom - py) / mContent.height() : (px - mContent.left) / mContent.width();
        return mViewXMin + f * mVisibleRange;
    }

    @Override
    protected boolean onDrag(float x, float y, float dx, float dy) {
        if (!mDragEnabled || mVisibleRange >= mXAxis.getAxisRange()) return false;
        mViewXMin += isHorizontal() ? dy / mContent.height() * mVisibleRange : -dx / mContent.width() * mVisibleRange;
        return true;
    }

    /** The x values that get labels in the window: multiples of a step of at least the granularity. */
    private float xStep() {
        float step = mVisibleRange / mXAxis.getLabelCount();
        float granularity = mXAxis.getGranularity();
        return granularity > 0 ? Math.max(granularity, (float) Math.ceil(step / granularity) * granularity) : step;
    }

    private float firstXLabel(float step) {
        float first = (float) Math.ceil(mViewXMin / step) * step;
        return mXAxis.isCenterAxisLabels() ? first - step / 2f : first;
    }

    /** The values labelled on a value axis: labelCount spread evenly if forced, else round steps (1, 2 or 5 x 10^n). */
    private static float[] yLabels(YAxis axis) {
        int count = axis.getLabelCount();
        float[] values;
        if (axis.isForceLabelsEnabled()) {
            values = new float[count];
            for (int i = 0; i < count; i++) values[i] = axis.getAxisMinimum() + axis.getAxisRange() * i / (count - 1);
            return values;
        }
        double raw = axis.getAxisRange() / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.max(axis.getGranularity(), (raw <= magnitude ? 1 : raw <= 2 * magnitude ? 2 : raw <= 5 * magnitude ? 5 : 10) * magnitude);
        double first = Math.ceil(axis.getAxisMinimum() / step) * step;
        values = new float[(int) Math.floor((axis.getAxisMaximum() - first) / step + 1e-6) + 1];
        for (int i = 0; i < values.length; i++) values[i] = (float) (first + i * step);
        return values;
    }

    private void textStyle(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    private static boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** The widest label of the axis: the x labels of the whole range or the value labels. */
    private float labelWidth(AxisBase axis) {
        textStyle(axis);
        float width = 0f;
        if (axis == mXAxis) {
            float step = xStep();
            for (float x = (float) Math.ceil(mXAxis.getAxisMinimum() / step) * step; x <= mXAxis.getAxisMaximum(); x += step) {
                width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(x, axis)));
            }
        } else {
            for (float value : yLabels((YAxis) axis)) {
                width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
            }
        }
        return width + dp(axis.getXOffset());
    }

    private float labelHeight(AxisBase axis) {
        textStyle(axis);
        return mTextPaint.getFontSpacing() + dp(axis.getYOffset());
    }

    @Override
    protected void offsetContent(RectF c) {
        boolean xAtStart = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (labelsShown(mXAxis)) {
            if (isHorizontal()) {
                if (xAtStart) c.left += labelWidth(mXAxis);
                else c.right -= labelWidth(mXAxis);
            } else {
                if (xAtStart) c.bottom -= labelHeight(mXAxis);
                else c.top += labelHeight(mXAxis);
            }
        }
        if (labelsShown(mAxisLeft)) {
            if (isHorizontal()) c.top += labelHeight(mAxisLeft);
            else c.left += labelWidth(mAxisLeft);
        }
        if (labelsShown(mAxisRight)) {
            if (isHorizontal()) c.bottom -= labelHeight(mAxisRight);
            else c.right -= labelWidth(mAxisRight);
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        float step = xStep();
        boolean xAtStart = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        for (float x = firstXLabel(step); x <= mViewXMin + mVisibleRange + 1e-3f; x += step) {
            PointF p = toPixel(x, mAxisLeft.getAxisMinimum());
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                gridStyle(mXAxis);
                if (isHorizontal()) canvas.drawLine(mContent.left, p.y, mContent.right, p.y, mPaint);
                else canvas.drawLine(p.x, mContent.top, p.x, mContent.bottom, mPaint);
            }
            if (labelsShown(mXAxis)) {
                textStyle(mXAxis);
                String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(xAtStart ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float lx = xAtStart ? mContent.left - dp(mXAxis.getXOffset()) : mContent.right + dp(mXAxis.getXOffset());
                    canvas.drawText(label, lx, p.y - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float ly = xAtStart ? mContent.bottom + dp(mXAxis.getYOffset()) - mTextPaint.ascent() : mContent.top - dp(mXAxis.getYOffset()) - mTextPaint.descent();
                    canvas.drawText(label, p.x, ly, mTextPaint);
                }
            }
        }
        drawValueAxis(canvas, mAxisLeft, true);
        drawValueAxis(canvas, mAxisRight, false);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            gridStyle(mXAxis);
            if (isHorizontal()) {
                float lx = xAtStart ? mContent.left : mContent.right;
                canvas.drawLine(lx, mContent.top, lx, mContent.bottom, mPaint);
            } else {
                float ly = xAtStart ? mContent.bottom : mContent.top;
                canvas.drawLine(mContent.left, ly, mContent.right, ly, mPaint);
            }
        }
        int save = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
    }

    private void gridStyle(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
    }

    /** Grid lines, axis line and labels of a value axis; the left one at the start side. */
    private void drawValueAxis(Canvas canvas, YAxis axis, boolean start) {
        if (!axis.isEnabled()) return;
        for (float value : yLabels(axis)) {
            float f = (value - axis.getAxisMinimum()) / axis.getAxisRange();
            if (axis.isDrawGridLinesEnabled()) {
                gridStyle(axis);
                if (isHorizontal()) {
                    float x = mContent.left + f * mContent.width();
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                } else {
                    float y = mContent.bottom - f * mContent.height();
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
            }
            if (axis.isDrawLabelsEnabled()) {
                textStyle(axis);
                String label = axis.getValueFormatter().getAxisLabel(value, axis);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = start ? mContent.top - dp(axis.getYOffset()) - mTextPaint.descent() : mContent.bottom + dp(axis.getYOffset()) - mTextPaint.ascent();
                    canvas.drawText(label, mContent.left + f * mContent.width(), y, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(start ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = start ? mContent.left - dp(axis.getXOffset()) : mContent.right + dp(axis.getXOffset());
                    float y = mContent.bottom - f * mContent.height();
                    canvas.drawText(label, x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            gridStyle(axis);
            if (isHorizontal()) {
                float y = start ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            } else {
                float x = start ? mContent.left : mContent.right;
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
    }

    /** Draws the data inside the content area (clipped to it). */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts (not clipped, so they may stand past the content area). */
    protected abstract void drawValues(Canvas canvas);

    protected boolean inWindow(float x, float halfWidth) {
        return x + halfWidth >= mViewXMin && x - halfWidth <= mViewXMin + mVisibleRange;
    }
}
