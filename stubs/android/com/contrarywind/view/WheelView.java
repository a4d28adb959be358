// Stand-in for the wheel view library, which can't be had here.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;

/**
 * A vertical picker wheel: the adapter's items in rows, the one between the two divider lines is the
 * current item. Dragging scrolls, a fling keeps going, and it always settles on a row; a tap on a row
 * brings that row to the centre.
 */
public class WheelView extends View {
    private static final int CENTRE_COLOR = Color.parseColor("#2A2A2A");
    private static final int OUTER_COLOR = Color.parseColor("#A8A8A8");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Used only to work out where a fling ends and how long it takes. */
    private final OverScroller scroller;
    private ValueAnimator animator;
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker velocityTracker;

    private WheelAdapter adapter;
    /** The row at the centre, in items; fractional while moving. */
    private float position;
    private boolean cyclic = true;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;

    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        dividerPaint.setStrokeWidth(Math.max(1f, density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopAnimation();
        position = clamp(Math.round(position));
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** The index of the item at the centre (0 with no items). */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) return 0;
        int index = Math.round(position);
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public void setCurrentItem(int currentItem) {
        stopAnimation();
        position = clamp(currentItem);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = clamp(position);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    /** Rows shown at once; an even count is shown as the next odd one, so one row sits at the centre. */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // The multiplier is stored as given, so 0 gives rows of no height; the library's WheelView
        // ignores 0 and keeps the multiplier between 1 and 4.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    /** Text size in density-independent pixels. */
    public void setTextSize(float size) {
        // Any size is taken here, even 0 or below; the library's WheelView ignores a size that is
        // not above 0.
        textPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    /** Moves the text horizontally by this many pixels from the centre. */
    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    private float clamp(float p) {
        int count = itemCount();
        if (cyclic || count == 0) return p;
        return Math.max(0, Math.min(count - 1, p));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, dividerPaint);
        int count = itemCount();
        if (count == 0) return;
        float x = getWidth() / 2f + textXOffset;
        float textCentre = (textPaint.descent() + textPaint.ascent()) / 2;
        int half = visibleCount / 2 + 1;
        int base = (int) Math.floor(position);
        for (int i = base - half; i <= base + half + 1; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float distance = Math.abs(i - position);
            if (distance > visibleCount / 2f + 0.5f) continue;
            Object item = adapter.getItem(index);
            textPaint.setColor(distance < 0.5f ? CENTRE_COLOR : OUTER_COLOR);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance / (visibleCount / 2f + 1))));
            canvas.drawText(item == null ? "" : item.toString(), x, centreY + (i - position) * itemHeight - textCentre, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = y;
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(y - downY) > touchSlop) dragged = true;
                if (dragged) {
                    position = clamp(position - (y - lastY) / itemHeight());
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                if (!dragged) {
                    float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    settleTo(clamp(Math.round(position + (y - centreY) / itemHeight())));
                } else if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    float target = clamp(Math.round(position + scroller.getFinalY() / itemHeight()));
                    int duration = Math.max(250, scroller.getDuration());
                    scroller.forceFinished(true);
                    animateTo(target, duration);
                } else {
                    settleTo(clamp(Math.round(position)));
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(clamp(Math.round(position)));
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void settleTo(float target) {
        animateTo(target, 250);
    }

    /** Moves the wheel to a row (in items) over the given time, slowing down towards it. */
    private void animateTo(float target, int duration) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Nothing is told of the item the wheel settles on; the library's WheelView reports it to
        // an OnItemSelectedListener, which this stub does not have.
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) animator.cancel();
    }
}
