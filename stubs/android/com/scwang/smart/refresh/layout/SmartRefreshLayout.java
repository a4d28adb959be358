// Stand-in for SmartRefreshLayout: the served build is compiled against the pre-AndroidX support library and does not load.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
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

/**
 * Holds a content view with a MaterialHeader above it and a ClassicsFooter below it (children of
 * those types in the layout, or made here). Pulling down when the content is at its top and letting
 * go past the header's height refreshes; pulling up at its bottom (or a list scrolling to its end)
 * loads more. The header floats over the content; the content moves up to show the footer.
 * The attributes srlEnableRefresh and srlEnableLoadMore are read when the app declares them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private MaterialHeader header;
    private ClassicsFooter footer;
    private View content;
    private RecyclerView list;
    private final RecyclerView.OnScrollListener listEnd = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore();
        }
    };
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** Pixels the header is pulled down (positive) or the footer pulled up (negative). */
    private float offset;
    private ValueAnimator offsetAnimator;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        enableRefresh = readBoolean(attrs, "srlEnableRefresh", true);
        enableLoadMore = readBoolean(attrs, "srlEnableLoadMore", true);
    }

    private boolean readBoolean(AttributeSet attrs, String name, boolean defaultValue) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return defaultValue;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        boolean value = a.getBoolean(0, defaultValue);
        a.recycle();
        return value;
    }

    /** Finds the header, footer and content among the children, adding a header or footer that is missing. */
    private void findChildren() {
        if (header != null && footer != null && content != null) return;
        boolean found = header != null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) header = (MaterialHeader) child;
            else if (child instanceof ClassicsFooter) footer = (ClassicsFooter) child;
            else if (content == null) content = child;
        }
        if (header == null) addView(header = new MaterialHeader(getContext()), new LayoutParams(-1, -2));
        if (footer == null) addView(footer = new ClassicsFooter(getContext()), new LayoutParams(-1, -2));
        if (!found) {
            bringChildToFront(header);
            footer.setState(state, noMoreData);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the content (or a shown view inside it) can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findChildren();
        list = findList(content);
        if (list != null) list.addOnScrollListener(listEnd);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (list != null) list.removeOnScrollListener(listEnd);
        if (offsetAnimator != null) offsetAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        int wrap = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        header.measure(innerWidth, wrap);
        footer.measure(innerWidth, wrap);
        if (content != null) content.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (content != null) content.layout(left, top, right, bottom);
        header.layout(left, top, right, top + header.getMeasuredHeight());
        footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
        applyOffset();
    }

    private void applyOffset() {
        float pull = Math.max(0, offset);
        float push = Math.max(0, -offset);
        header.setTranslationY(pull - header.getMeasuredHeight());
        header.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
        header.setPulled(header.getMeasuredHeight() == 0 ? 0 : pull / header.getMeasuredHeight());
        footer.setTranslationY(-push);
        if (content != null) content.setTranslationY(-push);
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) offsetAnimator.cancel();
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(250);
        offsetAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            applyOffset();
        });
        offsetAnimator.start();
    }

    private void setState(RefreshState newState) {
        state = newState;
        findChildren();
        header.setRefreshing(newState == RefreshState.Refreshing);
        footer.setState(newState, noMoreData);
    }

    // --- touch ---

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event.getY() - downY);
            default:
                return false;
        }
    }

    private boolean startDrag(float dy) {
        if (dragging) return true;
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop) return false;
        if (dy > 0 && enableRefresh && !canScroll(content, -1)) {
            dragging = true;
        } else if (dy < 0 && enableLoadMore && !canScroll(content, 1)) {
            dragging = true;
        }
        if (dragging) {
            if (offsetAnimator != null) offsetAnimator.cancel();
            downY += dy > 0 ? touchSlop : -touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        findChildren();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!startDrag(event.getY() - downY)) return true;
                float dy = (event.getY() - downY) * DRAG_RATE;
                offset = dy > 0 ? Math.min(dy, getHeight() / 2f) : Math.max(dy, -getHeight() / 2f);
                if (offset > 0) {
                    setState(offset >= header.getMeasuredHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    setState(-offset >= footer.getMeasuredHeight() && !noMoreData
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (state == RefreshState.ReleaseToLoad) {
                        startLoad();
                    } else {
                        setState(RefreshState.None);
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // --- RefreshLayout ---

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateOffsetTo(header.getMeasuredHeight());
        post(() -> {
            if (state == RefreshState.Refreshing && refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    private void startLoad() {
        setState(RefreshState.Loading);
        animateOffsetTo(-footer.getMeasuredHeight());
        post(() -> {
            if (state == RefreshState.Loading && loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        findChildren();
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
        findChildren();
        startLoad();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
        setState(state);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        setState(state);
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
