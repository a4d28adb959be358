// Stand-in for the IndexBar library, which can't be had here.
package com.lwkandroid.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A column of index letters. Touching it reports the touch and each letter the finger moves onto. */
public class IndexBar extends View {
    public interface OnIndexLetterChangedListener {
        void onTouched(boolean touched);

        void onLetterChanged(CharSequence indexChar, int index, float y);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence[] textArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final int bgColorPressed = Color.parseColor("#33000000");
    private final int textColorNormal = Color.parseColor("#666666");
    private final int textColorPressed = Color.parseColor("#2877FF");
    private final float textSizeNormal;
    private final float textSizePressed;
    private boolean touched;
    private int currentIndex = -1;
    private OnIndexLetterChangedListener listener;

    public IndexBar(Context context) {
        this(context, null);
    }

    /**
     * The colours and text sizes are fixed in the fields above, and attrs goes only to View.
     * Layout attributes that style the library's IndexBar therefore have no effect in this stub.
     */
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        textSizeNormal = 12 * scaled;
        textSizePressed = 14 * scaled;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextArray(CharSequence[] textArray) {
        this.textArray = textArray;
        currentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textSizePressed * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (textSizePressed * 1.5f * textArray.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, textArray.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touched) canvas.drawColor(bgColorPressed);
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < textArray.length; i++) {
            boolean current = touched && i == currentIndex;
            paint.setColor(current ? textColorPressed : textColorNormal);
            paint.setTextSize(current ? textSizePressed : textSizeNormal);
            float centreY = getPaddingTop() + itemHeight * (i + 0.5f);
            CharSequence text = textArray[i];
            canvas.drawText(text, 0, text.length(), x, centreY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (textArray.length == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTouched(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int index = (int) ((y - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(textArray.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (listener != null) listener.onLetterChanged(textArray[index], index, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                currentIndex = -1;
                if (listener != null) listener.onTouched(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
