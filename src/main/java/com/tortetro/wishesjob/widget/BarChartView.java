package com.tortetro.wishesjob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.tortetro.wishesjob.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Bar chart view
 */
public class BarChartView extends View {

    private OnChartSelectedListener mListener;

    public interface OnChartSelectedListener {
        void onValueSelected(int position);
    }

    public void setBarTextColor(int barTextColor) {
        this.barTextColor = barTextColor;
        barTextPaint.setColor(barTextColor);
    }


    /**
     * Read on each draw to place the bars; this setter does not invalidate.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }


    /**
     * barPaint and LegendPaint copy barColor in init, and a later call updates both paints too.
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;
        barPaint.setColor(barColor);
        LegendPaint.setColor(barColor);
    }

    // X-axis line width
    private int axisWidth = AutoSizeUtils.dp2px(getContext(), 2);
    // X and Y axis colors， default grey: #CCCCCC
    private int axisColor = Color.LTGRAY;
    // x-axis zero padding from left：Default 0dp
    private int paddingLeft = AutoSizeUtils.dp2px(getContext(), 0);
    // x-axis zero padding from top：Default 20dp
    private int paddingTop = AutoSizeUtils.dp2px(getContext(), 20);
    // x-axis right-hand coordinates (mostly starting point) padding from right：Default 20dp
    private int paddingRight = AutoSizeUtils.dp2px(getContext(), 20);
    // x-axis zero padding from bottom ：Default 10dp
    private int paddingBottom = AutoSizeUtils.dp2px(getContext(), 10);
    // xText height from bottom：Default 20dp
    private int xTextHeight = AutoSizeUtils.dp2px(getContext(), 20);
    // Y-Axis scale text size：Default 10dp
    private int axisTextSize = AutoSizeUtils.dp2px(getContext(), 10);
    // Y-Axis scale text color ：Default #666666
    private int axisTextColor = Color.parseColor("#666666");
    // X-Axis scale text size：Default 9dp
    private int axisXTextSize = AutoSizeUtils.dp2px(getContext(), 9);
    // X-Axis scale text color ：Default #666666
    private int axisXTextColor = Color.parseColor("#666666");
    // barText size ：Default 10dp
    private int barTextSize = AutoSizeUtils.dp2px(getContext(), 10);
    // barText color ：Default BLACK
    private int barTextColor = Color.BLACK;
    private int barTextHeight = AutoSizeUtils.dp2px(getContext(), 15);
    // Bar width : Default 50dp
    private int barWidth = AutoSizeUtils.dp2px(getContext(), 50);
    // space between two bars : Default 30dp
    private int barSpace = AutoSizeUtils.dp2px(getContext(), 30);
    // Bar color : Default Blue #2877FF
    private int barColor = Color.parseColor("#2877FF");

    private int legendTextColor = Color.BLACK;
    private int legendTextSize = AutoSizeUtils.dp2px(getContext(), 10);

    private Paint axisPaint, barPaint, LegendPaint;
    private TextPaint axisTextPaint, axisXTextPaint, barTextPaint, legendTextPaint;

    private float lastX;
    private int maxOffset;
    private Scroller scroller;
    private VelocityTracker tracker;

    private float downX, downY;
    /**
     * Kept parallel to mRectPosition: entry i here is the bar for data index mRectPosition.get(i).
     * Both are rebuilt on each draw.
     */
    private List<RectF> mRect = new ArrayList<>();
    private List<Integer> mRectPosition = new ArrayList<>();

    private List<Float> yList;
    private List<String> xList;

    private float ageY;
    private boolean isLegend;
    private String legendText;


    /**
     * set Text
     *
     * @param xList      x-value
     * @param yList      y-value
     * @param isLegend   whether to display a legend
     * @param legendText legend text content
     */

    public void setChartData(final List<String> xList, final List<Float> yList, boolean isLegend, String legendText) {
        // Both lists are kept as given, not copied. xList needs an entry for every index of yList,
        // because onDraw reads xList.get(i) for each bar.
        this.yList = yList;
        this.xList = xList;
        this.isLegend = isLegend;
        this.legendText = legendText;
        invalidate();
        //Scrolls the view to the right
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs from the message queue rather than inside this call.
                scrollToRight();
            }
        });
    }

    //return the maximum y-axis scale value
    private float maxYData(List<Float> yList) {
        HashSet<Float> hashSet = new HashSet<>(yList);
        List<Float> sorted = new ArrayList<>(hashSet);
        // ascending order
        Collections.sort(sorted);
        // Only reached from onDraw after its empty check, so the list has at least one value. The
        // largest value is truncated to int (at least 1), a quarter is added, then the remainder by 10 is added
        // again. For example, 87.6 gives 87, then 87 + 21 = 108, then 108 + 8 = 116.
        int max = Math.max(1, sorted.get(sorted.size() - 1).intValue());
        int yValue = max + max / 4;
        return yValue + yValue % 10;
    }

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //Initialization data
    private void init() {

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(axisWidth);
        axisPaint.setColor(axisColor);
        axisPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setAntiAlias(true);

        axisTextPaint = new TextPaint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setTextSize(axisTextSize);
        axisTextPaint.setColor(axisTextColor);

        axisXTextPaint = new TextPaint();
        axisXTextPaint.setAntiAlias(true);
        axisXTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        axisXTextPaint.setTextSize(axisXTextSize);
        axisXTextPaint.setColor(axisXTextColor);

        barTextPaint = new TextPaint();
        barTextPaint.setAntiAlias(true);
        barTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        barTextPaint.setTextSize(barTextSize);
        barTextPaint.setColor(barTextColor);

        barPaint = new Paint();
        barPaint.setColor(barColor);
        barPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        barPaint.setAntiAlias(true);

        LegendPaint = new Paint();
        LegendPaint.setColor(barColor);
        LegendPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        LegendPaint.setAntiAlias(true);

        legendTextPaint = new TextPaint();
        legendTextPaint.setAntiAlias(true);
        legendTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        legendTextPaint.setTextSize(legendTextSize);
        legendTextPaint.setColor(legendTextColor);

        scroller = new Scroller(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        if (yList == null || yList.size() == 0)
            return;

        // width of the Y-axis unit label
        int keke = (int) axisTextPaint.measureText(" 单位/元 ");
        // Leaves room for the unit label and half the axis stroke so the Y axis line is not cut at
        // its edge.
        int mPaddingLeft = paddingLeft + axisWidth / 2 + keke;
        int mPaddingRight = mWidth - paddingRight;
        int mPaddingTop = paddingTop;
        int mPaddingBottom = mHeight - paddingBottom - axisWidth / 2;

        canvas.save();
        // Cancels the view scroll, so everything is drawn in view coordinates. This lets
        // clickAction compare raw touch X with the stored rects.
        canvas.translate(getScrollX(), 0);

        /*hint*/
        if (isLegend) {
            // draw rectangle
            Rect rect = new Rect();
            rect.left = (mWidth - mPaddingLeft - paddingRight) / 2;
            rect.top = mPaddingTop;
            rect.right = rect.left + 20;
            rect.bottom = mPaddingTop + 20;
            canvas.drawRect(rect, LegendPaint);
            // center the legend text vertically on the square
            Paint.FontMetricsInt fmi = legendTextPaint.getFontMetricsInt();
            // rect.top + 10 is the middle of the 20px square. The font metrics shift the baseline
            // so the text centres on it.
            float baseLine = (fmi.bottom - fmi.top) / 2 - fmi.bottom + rect.top + 10;
            canvas.drawText(legendText, rect.right + 20, baseLine, legendTextPaint);
        }


//        calculate y-axis CoordinateScale values
        float maxYData = maxYData(yList);
        // Halved, then multiplied by 1.2 again when computing bar height.
        maxYData /= 2;
//        calculate y-axis CoordinateScale position
        int countY = 2;
        // Integer division, so the result is whole pixels before being stored in the float.
        ageY = (mHeight - paddingBottom - paddingTop) / countY;
        //draw coordinate
        for (int i = 0; i < countY; i++) {
            // With countY = 2, only the zero mark and the unit label are drawn; no numeric tick
            // values appear.
            if (i == 0) {
                canvas.drawText(" 0 ", paddingLeft, mHeight - paddingBottom - xTextHeight, axisTextPaint);
            } else {
                Paint.FontMetricsInt fmi = axisTextPaint.getFontMetricsInt();
                //first obtain the baseline behind the drawing text
                float baseLine = (fmi.bottom - fmi.top) / 2 - fmi.bottom + mHeight - paddingBottom - ageY * (i + 1) - xTextHeight + paddingTop;
                canvas.drawText("单位/元", paddingLeft, baseLine, axisTextPaint);
            }
        }

         //draw Y axis
        canvas.drawLine(mPaddingLeft, mPaddingTop, mPaddingLeft, mPaddingBottom - xTextHeight, axisPaint);
        //draw X axis
        canvas.drawLine(mPaddingLeft, mPaddingBottom - xTextHeight, mPaddingRight, mPaddingBottom - xTextHeight, axisPaint);

        //clear all collection
        mRect.clear();
        mRectPosition.clear();

        for (int i = 0; i < yList.size(); i++) {
            RectF mRectF;
            // Adding getScrollX() moves the bars, while the translate above keeps the axes still.
            // Scroll runs from -maxOffset to 0, so dragging left gives a negative scroll and
            // shifts the bars left.
            int left = barSpace + (barWidth + barSpace) * i + mPaddingLeft + getScrollX();
            int right = barWidth + left;
            // Only bars overlapping the plot area are drawn and recorded, so hit-testing sees only
            // visible bars.
            if (right > mPaddingLeft && left < mPaddingRight) {
                // The bar height scales by the halved maximum times 1.2. With a maximum of 116,
                // the divisor is 58 * 1.2 = 69.6, so a value of 69.6 is exactly ageY tall.
                float top = (float) (mHeight - paddingBottom - ((yList.get(i)) * ageY / (maxYData * 1.2)) - xTextHeight);
                // draw rectangle
                canvas.clipRect(mPaddingLeft, mPaddingTop, mWidth, mPaddingBottom);
                mRectF = new RectF(left, top, right, mPaddingBottom - xTextHeight);
                //clipping path boundary
                mRect.add(mRectF);
                // rectangle location of the clip path
                mRectPosition.add(i);
                canvas.drawRect(mRectF, barPaint);
                // draw xText
                String xText = xList.get(i);

                // get width
                float xWidth = axisXTextPaint.measureText(xText);
                // get height
                Paint.FontMetricsInt fmi = axisXTextPaint.getFontMetricsInt();
                int offY = (fmi.bottom - fmi.top) / 2 - fmi.bottom;
                // draw baseline
                float baseLine = mHeight - xTextHeight / 2.0F - offY;
                canvas.drawText(xText, left + (barWidth - xWidth) / 2, baseLine, axisXTextPaint);
                // draw yText
                String yText = StringUtil.INSTANCE.keepDecimalFill(yList.get(i));
                float yWidth = barTextPaint.measureText(yText);
                // The value label sits a third of barTextHeight above the bar top.
                canvas.drawText(yText, left + ((barWidth - yWidth) / 2), top - barTextHeight / 3.0F, barTextPaint);
            }
        }
        // Content width minus the visible plot width, floored at 0. For example, 10 bars at 50dp +
        // 30dp give 800dp. It is 0 until the first draw, and the touch clamp and fling bounds use
        // this value.
        maxOffset = yList.size() * (barWidth + barSpace) - (getMeasuredWidth() - paddingRight - paddingLeft - keke);
        if (maxOffset < 0) {
            maxOffset = 0;
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag. It is released again on UP and
                // CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (tracker != null) {
                    tracker.clear();
                }
                lastX = event.getX();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracker == null) {
                    // The tracker is created on the first move only, so a tap with no move never
                    // flings.
                    tracker = VelocityTracker.obtain();
                }
                if (tracker != null) {
                    tracker.addMovement(event);
                }
                // Scroll by the distance the finger moved
                int dx = (int) (getScrollX() + (event.getX() - lastX));
                // Clamp scrolling between the left and right limits
                dx = Math.min(0, dx);
                // Keeps the scroll within [-maxOffset, 0], the same bounds given to fling.
                dx = Math.max(-maxOffset, dx);
                scrollTo(dx, 0);
                lastX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                setTracker();
                clickAction(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                setTracker();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();
        // Always consumes the event so this view keeps receiving MOVE and UP.
        return true;
    }

    //fling with the tracked velocity, then release the VelocityTracker
    private void setTracker() {
        if (tracker != null) {
            // 1000 gives pixels per second. Half of that velocity is used, bounded to [-maxOffset,
            // 0].
            tracker.computeCurrentVelocity(1000);
            scroller.forceFinished(true);
            scroller.fling(getScrollX(), 0, (int) (tracker.getXVelocity() * 0.5), 0
                    , -maxOffset, 0, 0, 0);
            // Recycled and nulled so the next gesture obtains a fresh tracker.
            tracker.recycle();
        }
        tracker = null;
    }

    private void clickAction(MotionEvent event) {
        if (xList == null || yList == null || xList.size() == 0 || yList.size() == 0) {
            return;
        }
        if (mListener == null) {
            return;
        }
        float dX = event.getX();
        //Check whether sliding events
        int value = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Only horizontal travel is checked; a move at or beyond the touch slop counts as a drag,
        // not a tap.
        if (Math.abs(dX - downX) >= value) {
            return;
        }
        for (int i = 0; i < mRect.size(); i++) {
            RectF rectF = mRect.get(i);
            // The hit test is by X alone, so a tap anywhere above or below a bar's column selects
            // it.
            if (dX >= rectF.left && dX <= rectF.right) {
                mListener.onValueSelected(mRectPosition.get(i));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        // Keeps stepping the fling started in setTracker until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    public void scrollToRight() {
        // -maxOffset is the scroll limit that shows the last bars.
        scroller.setFinalX(-maxOffset);
        //整体滑动
        scrollTo(scroller.getCurrX(), 0);
        postInvalidate();
    }

    public void setOnChartSelectedListener(OnChartSelectedListener listener) {
        mListener = listener;
    }
}
