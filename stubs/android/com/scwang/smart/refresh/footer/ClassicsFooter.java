// Stand-in for SmartRefreshLayout: the served build is compiled against the pre-AndroidX support library and does not load.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/** The load-more footer: a line of text telling what a pull up does or is doing. */
public class ClassicsFooter extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "上拉加载更多";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows the text for the layout's state. Called by SmartRefreshLayout. */
    public void setState(RefreshState state, boolean noMoreData) {
        if (noMoreData) {
            text = "没有更多数据了";
        } else if (state == RefreshState.Loading) {
            text = "正在加载…";
        } else if (state == RefreshState.ReleaseToLoad) {
            text = "松开加载更多";
        } else {
            text = "上拉加载更多";
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
