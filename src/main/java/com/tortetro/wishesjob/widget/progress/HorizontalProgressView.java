package com.tortetro.wishesjob.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Horizontal bar with the percentage written after it. The bar fills up to 100; the text keeps
 * the real value, e.g. "125.50%".
 */
public class HorizontalProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private String text = "0%";

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EDEDED"));
        barPaint.setColor(Color.parseColor("#4877FF"));
        textPaint.setColor(Color.parseColor("#4877FF"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * Whole percent, shown as e.g. "25%".
     */
    public void setProgress(int progress) {
        this.progress = progress;
        text = progress + "%";
        invalidate();
    }

    public int getProgress() {
        return (int) progress;
    }

    /**
     * Percent with a fraction, shown with two decimals, e.g. "25.50%".
     */
    public void setProgress2(float progress) {
        this.progress = progress;
        text = String.format(Locale.US, "%.2f%%", progress);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = textPaint.getTextSize() / 2f;
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - gap;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = textPaint.getTextSize() / 4f;
        if (right > left) {
            rect.set(left, cy - half, right, cy + half);
            canvas.drawRoundRect(rect, half, half, trackPaint);
            float fill = Math.max(0f, Math.min(progress, 100f)) / 100f;
            if (fill > 0) {
                rect.right = left + (right - left) * fill;
                canvas.drawRoundRect(rect, half, half, barPaint);
            }
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() - getPaddingRight() - textWidth, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
