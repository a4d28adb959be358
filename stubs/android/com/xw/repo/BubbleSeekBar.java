// Stand-in for the BubbleSeekBar library, which can't be had here.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from 0 to max with section marks; while it is dragged a bubble above the thumb shows the
 * value. Progress as an int is the rounded float progress.
 */
public class BubbleSeekBar extends View {
    private static final int TRACK_COLOR = Color.parseColor("#EDEDED");
    private static final int PROGRESS_COLOR = Color.parseColor("#2877FF");

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private final float bubbleRadius;
    private float max = 100;
    private int sectionCount = 10;
    private boolean autoAdjustSectionMark;
    private float progress;
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only the View base class sees the XML attributes here, so the library's bsb_ attributes,
     * such as max and section count, have no effect; the settings come only from getConfigBuilder.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        bubbleRadius = 14 * density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this, max, sectionCount, autoAdjustSectionMark);
    }

    /**
     * Only max, section count and snapping are carried over; the library's builder also sets min,
     * progress, colours and more.
     */
    void config(BubbleConfigBuilder builder) {
        max = builder.max;
        sectionCount = Math.max(1, builder.sectionCount);
        autoAdjustSectionMark = builder.autoAdjustSectionMark;
        progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), this.progress, false);
            listener.getProgressOnFinally(this, getProgress(), this.progress, false);
        }
    }

    /**
     * Private here, while the library offers a public getProgress and getProgressFloat; callers of
     * this class get the value only through the listener.
     */
    private int getProgress() {
        return Math.round(progress);
    }

    private float trackLeft() {
        return getPaddingLeft() + bubbleRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the bubble is kept inside the view's own height because the bubble is drawn on
        // this canvas, while the library shows its bubble in a separate window above the bar.
        int height = (int) (2 * bubbleRadius + 2 * thumbRadius + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) return;
        float y = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float x = max > 0 ? left + (right - left) * progress / max : left;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawLine(left, y, x, y, paint);
        for (int i = 0; i <= sectionCount; i++) {
            float markX = left + (right - left) * i / sectionCount;
            paint.setColor(markX <= x ? PROGRESS_COLOR : TRACK_COLOR);
            canvas.drawCircle(markX, y, 3 * density, paint);
        }
        paint.setColor(PROGRESS_COLOR);
        canvas.drawCircle(x, y, dragging ? thumbRadius * 1.3f : thumbRadius, paint);
        if (dragging) {
            float bubbleY = y - thumbRadius - bubbleRadius - 2 * density;
            canvas.drawCircle(x, bubbleY, bubbleRadius, paint);
            canvas.drawText(String.valueOf(getProgress()), x,
                    bubbleY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (autoAdjustSectionMark && max > 0) {
                    float section = max / sectionCount;
                    float snapped = Math.round(progress / section) * section;
                    if (snapped != progress) {
                        progress = snapped;
                        if (listener != null) listener.onProgressChanged(this, getProgress(), progress, true);
                    }
                }
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        float fraction = right > left ? Math.max(0, Math.min(1, (x - left) / (right - left))) : 0;
        float value = fraction * max;
        invalidate();
        if (value != progress) {
            progress = value;
            if (listener != null) listener.onProgressChanged(this, getProgress(), progress, true);
        }
    }
}
