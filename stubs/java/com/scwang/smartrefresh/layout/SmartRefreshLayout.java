// Stand-in for SmartRefreshLayout: wraps one content view; pulling down at its top refreshes, pulling up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only shifts the content by half the drag distance and shows no header or footer view, unlike
 * SmartRefreshLayout.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private final int touchSlop;
    private final int threshold; // drag distance that triggers, in px
    private float downY;
    private int drag; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** No effect here: finishing always moves the content back to its place. */
    @Override
    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
    }

    @Override
    public void finishRefresh(int delayed, boolean success) {
        postDelayed(this::resetContent, delayed);
    }

    @Override
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        // noMoreData switches load more off here, so isEnableLoadMore returns false afterwards,
        // whereas SmartRefreshLayout keeps it enabled and marks the footer as having no more data.
        if (noMoreData) enableLoadMore = false;
        postDelayed(this::resetContent, delayed);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        if (content() != null) content().setTranslationY(0);
    }

    /** Starts a drag once the finger has moved past the slop where the content cannot scroll on. */
    private void detect(float dy) {
        View c = content();
        if (drag != 0 || c == null) return;
        if (dy > touchSlop && !c.canScrollVertically(-1)) drag = 1;
        else if (dy < -touchSlop && enableLoadMore && !c.canScrollVertically(1)) drag = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detect(ev.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                detect(dy);
                if (drag != 0) c.setTranslationY(drag > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                int d = drag;
                drag = 0;
                if (d > 0 && dy >= threshold && refreshListener != null) {
                    refreshListener.onRefresh(this);
                } else if (d < 0 && -dy >= threshold && enableLoadMore && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                } else {
                    resetContent();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                drag = 0;
                resetContent();
                return true;
        }
        return true;
    }
}
