/*
 * Adds pull-up paging to a pull-to-refresh container. On first layout the first ListView child
 * gets a scroll listener, and both scroll events and touch moves call tryLoadMore. That method
 * fires the listener once the finger has moved up at least the touch slop while the last row is
 * visible. Loading is set before onLoadMore runs, so later events return early until the caller
 * calls setLoading(false).
 */
package com.obbevan.feizhuan.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: pulling up with the last item in
 * view calls onLoadMore, and setLoading shows or removes a "加载中..." footer.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {
    /**
     * Minimum upward drag in pixels, taken from the platform's scaled touch slop, before a pull
     * counts as a load-more gesture.
     */
    private final int touchSlop;
    private ListView listView;
    private TextView footer;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private float downY;
    private float lastY;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list is searched for only until one is found, so later layouts don't reinstall the
        // listener; setting it replaces any scroll listener the list already had.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            tryLoadMore();
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY keeps the press position and lastY follows each move, so downY - lastY is
                // how far the finger has travelled upward since the press.
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                tryLoadMore();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void tryLoadMore() {
        // Example: with a slop of 16 px, a press at y=500 moved to y=490 gives 10 and returns;
        // moved to y=480 gives 20 and loads if nothing else blocks and the last visible position
        // equals getCount() - 1.
        if (onLoadMoreListener == null || listView == null || loading || isRefreshing()
                || downY - lastY < touchSlop || listView.getAdapter() == null || listView.getCount() == 0
                || listView.getLastVisiblePosition() != listView.getCount() - 1) {
            return;
        }
        setLoading(true);
        onLoadMoreListener.onLoadMore();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listView == null) {
            return;
        }
        if (loading) {
            listView.addFooterView(footer, null, false);
        } else {
            listView.removeFooterView(footer);
            // Zeroing both makes downY - lastY zero, so a scroll event right after loading ends
            // can't start another load until a new press and upward drag.
            downY = 0;
            lastY = 0;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
