// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the charts: a View that keeps its data, draws it into the content area (the view
 * less padding, extra offsets (dp) and the legend's band), shows the no-data text without data,
 * selects a value on a tap (a second tap on it clears the selection) and tells the listener, draws
 * the marker at the selected value, and animates values in on animateXY.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    /**
     * Kept for callers but never drawn in this stub; MPAndroidChart draws an enabled description's
     * text, by default at the lower right of the chart.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /** Takes changed data (after ChartData.notifyDataChanged) and draws it again. */
    public void notifyDataSetChanged() {
        // Only redraws in this stub, and the ranges are read again by prepare in onDraw;
        // MPAndroidChart recomputes the data's min and max, the axes and the offsets right here.
        invalidate();
    }

    /** Removes the data; the no-data text shows. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Selects the value at x of the data set (for pie and radar charts the entry at index x) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(dataSetIndex < 0 ? null : new Highlight(x, Float.NaN, dataSetIndex), true);
    }

    /** Selects h (null: nothing); the listener hears of it if callListener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : getEntryForHighlight(h);
        mHighlight = e == null ? null : new Highlight(h.getX(), e.getY(), h.getDataSetIndex());
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlight);
        }
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateXY(durationMillisX, durationMillisY, Easing.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        animatePhase(true, durationMillisX, easing);
        animatePhase(false, durationMillisY, easing);
    }

    private void animatePhase(final boolean x, int duration, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** The entry that h selects: the one at h's x in its data set. */
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Only an exact x matches, and the first one wins; MPAndroidChart looks up the entry
            // closest to x, and among entries at the same x the one closest to the highlight's y.
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }

    /** Reads axis ranges and the like from the data before drawing. */
    protected void prepare() {
    }

    /** Takes the room of axis labels and such from the content area. */
    protected void offsetContent(RectF content) {
    }

    protected abstract void drawChart(Canvas canvas);

    /** The value under the touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where on the view the value of h is drawn. */
    protected abstract MPPointF getMarkerPosition(Highlight h);

    /** A drag by (dx, dy) ending at (x, y); true when it moved the chart. */
    protected boolean onDrag(float x, float y, float dx, float dy) {
        return false;
    }

    /** The labels and colours that the legend lists: one per data set. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        // One legend row per data set with its first colour; MPAndroidChart's legend gives a set
        // with several colours one form per colour.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty data also shows the no-data text in this stub; MPAndroidChart shows it only when
        // the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextSize(dp(12));
            // Grey here, while MPAndroidChart's default no-data text colour is an orange, rgb(247,
            // 189, 51).
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        prepare();
        mContent.set(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        float legend = drawLegend(null);
        if (!mLegend.isDrawInsideEnabled()) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) mContent.top += legend;
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) mContent.bottom -= legend;
        }
        offsetContent(mContent);
        drawChart(canvas);
        drawLegend(canvas);
        if (mMarker != null && mHighlight != null && mData.isHighlightEnabled()) {
            Entry e = getEntryForHighlight(mHighlight);
            if (e != null) {
                MPPointF pos = getMarkerPosition(mHighlight);
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pos.x, pos.y);
            }
        }
    }

    /** Lays out the legend in rows and draws it when canvas is given; returns the height it takes. */
    private float drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return 0f;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // The coloured square is as big as the text in this stub; MPAndroidChart sizes it by the
        // legend's form size, 8 dp by default.
        float form = mTextPaint.getTextSize();
        float gap = dp(mLegend.getXEntrySpace());
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * dp(mLegend.getXOffset());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        List<int[]> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        float width = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float entry = form * 1.4f + mTextPaint.measureText(String.valueOf(labels.get(i)));
            if (rows.isEmpty() || vertical || (mLegend.isWordWrapEnabled() && width + gap + entry > available)) {
                rows.add(new int[]{i, i + 1});
                rowWidths.add(entry);
                width = entry;
            } else {
                rows.get(rows.size() - 1)[1] = i + 1;
                width += gap + entry;
                rowWidths.set(rows.size() - 1, width);
            }
        }
        float line = mTextPaint.getFontSpacing();
        float height = rows.isEmpty() ? 0f : rows.size() * line + (rows.size() - 1) * dp(mLegend.getYEntrySpace()) + dp(mLegend.getYOffset());
        if (canvas == null) return height;
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? getPaddingTop() + dp(mLegend.getYOffset())
                : mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? getHeight() - getPaddingBottom() - height
                : (getHeight() - height) / 2f;
        for (int r = 0; r < rows.size(); r++) {
            float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? getPaddingLeft() + dp(mLegend.getXOffset())
                    : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                    ? getWidth() - getPaddingRight() - dp(mLegend.getXOffset()) - rowWidths.get(r)
                    : (getWidth() - rowWidths.get(r)) / 2f;
            for (int i = rows.get(r)[0]; i < rows.get(r)[1]; i++) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(i));
                canvas.drawRect(x, y + (line - form) / 2f, x + form, y + (line + form) / 2f, mPaint);
                mTextPaint.setColor(mLegend.getTextColor());
                canvas.drawText(String.valueOf(labels.get(i)), x + form * 1.4f, y - mTextPaint.ascent(), mTextPaint);
                x += form * 1.4f + mTextPaint.measureText(String.valueOf(labels.get(i))) + gap;
            }
            y += line + dp(mLegend.getYEntrySpace());
        }
        return height;
    }

    /** Draws the lines of text at x (aligned as the paint says), the middle of the block at y. */
    protected void drawLines(Canvas canvas, String text, float x, float y, Paint paint) {
        String[] lines = text.split("\n");
        float line = paint.getFontSpacing();
        float top = y - lines.length * line / 2f - paint.ascent();
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], x, top + i * line, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging && onDrag(x, y, x - mLastX, y - mLastY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                mLastX = x;
                mLastY = y;
                return true;
            // No fling in this stub: a drag stops where the finger lifts, while MPAndroidChart by
            // default keeps sliding with deceleration.
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                    if (mData.isHighlightEnabled()) {
                        Highlight h = getHighlightByTouchPoint(x, y);
                        highlightValue(h == null || h.equalTo(mHighlight) ? null : h, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
