// Stand-in for the multi-tab switch button library, which can't be had here.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of equal tabs in a rounded outline; the selected tab is filled. A tap selects a tab. */
public class SwitchMultiButton extends View {
    private static final int SELECTED_COLOR = Color.parseColor("#2877FF");

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String[] tabs = new String[0];
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        // The XML attributes go only to the View base class, so the library's attributes for tabs,
        // selected colour, stroke and text size are ignored; tabs come only from setText, and the
        // colour is fixed.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(SELECTED_COLOR);
        fillPaint.setColor(SELECTED_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /** Sets the tab labels, one tab each, and redraws. */
    public SwitchMultiButton setText(String... texts) {
        tabs = texts == null ? new String[0] : texts.clone();
        if (selectedTab >= tabs.length) selectedTab = 0;
        requestLayout();
        invalidate();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }

    /** Selects a tab as a tap would, telling the listener. */
    public SwitchMultiButton setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        invalidate();
        if (onSwitchListener != null && selectedTab >= 0 && selectedTab < tabs.length) {
            onSwitchListener.onSwitch(selectedTab, tabs[selectedTab]);
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String tab : tabs) widest = Math.max(widest, textPaint.measureText(tab));
        int width = (int) ((widest + 24 * density) * Math.max(1, tabs.length));
        int height = (int) (textPaint.getTextSize() + 16 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokePaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = 4 * density;
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        if (tabs.length == 0) return;
        float tabWidth = rect.width() / tabs.length;
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < tabs.length; i++) {
            float left = rect.left + i * tabWidth;
            if (i == selectedTab) {
                canvas.save();
                canvas.clipRect(left, rect.top, left + tabWidth, rect.bottom);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                canvas.restore();
            } else if (i > 0 && i != selectedTab + 1) {
                canvas.drawLine(left, rect.top, left, rect.bottom, strokePaint);
            }
            textPaint.setColor(i == selectedTab ? Color.WHITE : SELECTED_COLOR);
            canvas.drawText(tabs[i], left + tabWidth / 2, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tabs.length == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int tab = (int) (event.getX() / (getWidth() / (float) tabs.length));
            tab = Math.max(0, Math.min(tabs.length - 1, tab));
            if (tab != selectedTab) setSelectedTab(tab);
            performClick();
        }
        return true;
    }
}
