// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Slices of a ring, each as large as its share of the total, with the centre text in the hole.
 * The selected slice moves out by the data set's selection shift. Value texts (percentages with
 * usePercentValues) and, if asked, entry labels sit on the slices; the legend lists the slices.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private CharSequence mCenterText = "";
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    private IPieDataSet set() {
        return mData.getDataSetByIndex(0);
    }

    private float total() {
        float total = 0f;
        for (int i = 0; i < set().getEntryCount(); i++) total += Math.abs(set().getEntryForIndex(i).getValue());
        return total;
    }

    private float radius() {
        return Math.min(mContent.width(), mContent.height()) / 2f - dp(set().getSelectionShift());
    }

    /** The angle (clockwise from 3 o'clock) where slice index starts, and its sweep. */
    private float[] slice(int index) {
        float total = total();
        float start = mRotationAngle;
        for (int i = 0; i < index; i++) start += Math.abs(set().getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
        return new float[]{start, Math.abs(set().getEntryForIndex(index).getValue()) / total * 360f * mPhaseY};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = set();
        float cx = mContent.centerX();
        float cy = mContent.centerY();
        float r = radius();
        float hole = r * 0.5f;
        float space = (float) Math.toDegrees(dp(set.getSliceSpace()) / r);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] slice = slice(i);
            // The selected slice is moved outwards by the selection shift; the library instead
            // draws it in place with its outer radius enlarged by that shift.
            float shift = mHighlight != null && (int) mHighlight.getX() == i ? dp(set.getSelectionShift()) : 0f;
            double mid = Math.toRadians(slice[0] + slice[1] / 2f);
            float ox = cx + (float) Math.cos(mid) * shift;
            float oy = cy + (float) Math.sin(mid) * shift;
            mPaint.setColor(set.getColor(i));
            float sweep = slice[1] > space ? slice[1] - space : slice[1];
            canvas.drawArc(new RectF(ox - r, oy - r, ox + r, oy + r), slice[0] + (slice[1] - sweep) / 2f, sweep, true, mPaint);
        }
        // Only the white hole is drawn; the library also draws, by default, a half-transparent
        // circle somewhat wider than the hole.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, hole, mPaint);

        float total = total();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(slice(i)[0] + slice(i)[1] / 2f);
            float x = cx + (float) Math.cos(mid) * (r + hole) / 2f;
            float y = cy + (float) Math.sin(mid) * (r + hole) / 2f;
            String text = set.isDrawValuesEnabled()
                    ? set.getValueFormatter().getPieLabel(mUsePercentValues ? e.getValue() / total * 100f : e.getValue(), e) : "";
            if (mDrawEntryLabels && e.getLabel() != null) text = text.isEmpty() ? e.getLabel() : text + "\n" + e.getLabel();
            if (text.isEmpty()) continue;
            // Entry labels share the value text size and colour here; the library draws them with
            // their own paint, white by default.
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            drawLines(canvas, text, x, y, mTextPaint);
        }

        if (mCenterText.length() > 0) {
            mCenterPaint.setTextSize(dp(12));
            mCenterPaint.setColor(Color.BLACK);
            int width = (int) (hole * 1.6f);
            StaticLayout layout = new StaticLayout(mCenterText, mCenterPaint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            int save = canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float distance = (float) Math.hypot(x - mContent.centerX(), y - mContent.centerY());
        if (distance > radius() + dp(set().getSelectionShift()) || distance < radius() * 0.5f) return null;
        float angle = angleAt(x, y);
        for (int i = 0; i < set().getEntryCount(); i++) {
            float[] slice = slice(i);
            if ((angle - slice[0] + 720f) % 360f < slice[1]) return new Highlight(i, set().getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        float[] slice = slice((int) h.getX());
        double mid = Math.toRadians(slice[0] + slice[1] / 2f);
        return new MPPointF(mContent.centerX() + (float) Math.cos(mid) * radius() * 0.75f,
                mContent.centerY() + (float) Math.sin(mid) * radius() * 0.75f);
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < set().getEntryCount(); i++) {
            labels.add(set().getEntryForIndex(i).getLabel());
            colors.add(set().getColor(i));
        }
    }
}
