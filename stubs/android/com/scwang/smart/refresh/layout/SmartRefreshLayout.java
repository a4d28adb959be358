// Stand-in for the pull-to-refresh library SmartRefreshLayout, which can't run here (built against the old support library).
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortetro.wishesjob.R;

/**
 * Lays out its content child to fill it, with the header child above the content and the footer
 * child below it. A downward pull at the top of the content (or autoRefresh) starts a refresh and
 * shows the header; a list scrolled to its end, an upward pull there (or autoLoadMore) starts
 * loading the next page and shows the footer. The finish calls return to the state None.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View header;
    private View content;
    private View footer;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private int dragOffset;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (48 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        enableRefresh = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, true);
        enableLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, true);
        a.recycle();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only these two stub classes become the header and the footer, and the first other child
        // becomes the content. The library instead accepts any view that implements its
        // RefreshHeader or RefreshFooter interface.
        if (child instanceof MaterialHeader) {
            header = child;
        } else if (child instanceof ClassicsFooter) {
            footer = child;
        } else if (content == null) {
            content = child;
            RecyclerView list = findList(child);
            if (list != null) list.addOnScrollListener(endListener);
        }
        showParts();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** Starts a refresh, also over a running one or a running load-more: the listener reloads page 1. */
    @Override
    public boolean autoRefresh() {
        // Unlike SmartRefreshLayout itself, whose autoRefresh starts only from the state None and
        // returns false otherwise, this stub has no such state check. It also skips the pull-down
        // animation and calls the listener at once.
        if (!enableRefresh) return false;
        setState(RefreshState.Refreshing);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
        setState(RefreshState.Loading);
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        // The state goes back to None at once here, whereas the library's finishRefresh waits a
        // short delay and animates the header closed first.
        if (state == RefreshState.Refreshing) setState(RefreshState.None);
    }

    @Override
    public void finishLoadMore() {
        if (state == RefreshState.Loading) setState(RefreshState.None);
    }

    /** Ends loading, and no more loading starts until resetNoMoreData. */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    private void setState(RefreshState newState) {
        state = newState;
        showParts();
        requestLayout();
    }

    private void showParts() {
        if (header != null) header.setVisibility(state == RefreshState.Refreshing || dragOffset > 0 ? VISIBLE : INVISIBLE);
        if (footer != null) footer.setVisibility(state == RefreshState.Loading || dragOffset < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(innerWidth, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST), 0, child.getLayoutParams().height));
            }
        }
    }

    /** The content moves down by the header's height while refreshing and up by the footer's while loading. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        int contentHeight = b - t - top - getPaddingBottom();
        int offset = dragOffset;
        if (state == RefreshState.Refreshing && header != null) offset = header.getMeasuredHeight();
        if (state == RefreshState.Loading && footer != null) offset = -footer.getMeasuredHeight();
        if (content != null) content.layout(left, top + offset, right, top + offset + contentHeight);
        if (header != null) header.layout(left, top + offset - header.getMeasuredHeight(), right, top + offset);
        if (footer != null) {
            int footerTop = top + offset + contentHeight;
            footer.layout(left, footerTop, right, footerTop + footer.getMeasuredHeight());
        }
    }

    /** Whether the content, or the first scrollable view in it, can scroll further that way. */
    private boolean contentCanScroll(int direction) {
        View target = scrollable(content);
        return target != null && target.canScrollVertically(direction);
    }

    private static View scrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return null;
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = scrollable(group.getChildAt(i));
                if (target != null) return target;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        return true;
    }

    /** Follows a pull past the top or the end of the content; returns whether one is under way. */
    private boolean trackPull(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    dragging = dy > touchSlop && enableRefresh && !contentCanScroll(-1)
                            || dy < -touchSlop && enableLoadMore && !noMoreData && !contentCanScroll(1);
                    pullingDown = dy > 0;
                }
                if (dragging) {
                    // Half the finger's travel, and only in the direction the pull started.
                    dragOffset = pullingDown ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
                    showParts();
                    requestLayout();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                int pulled = event.getActionMasked() == MotionEvent.ACTION_UP ? dragOffset : 0;
                dragging = false;
                dragOffset = 0;
                if (pulled >= triggerDistance) autoRefresh();
                else if (pulled <= -triggerDistance) autoLoadMore();
                else setState(state);
                return true;
            default:
                return dragging;
        }
    }
}
