package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (1.0.x API): wraps its one content child (the list) between a
 * header and a footer line. Pulling down at the top refreshes, pulling up at the bottom or
 * scrolling the list to its end loads more (load-more is on by default), autoRefresh refreshes at
 * once; each shows its line and calls its listener until finishRefresh/finishLoadmore, which do
 * nothing when nothing runs.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = indicator();
        footer = indicator();
    }

    private TextView indicator() {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        line.setVisibility(GONE);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Always takes the first child as the content and adds its own text lines; the library
        // instead recognizes header and footer views placed among its children.
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (!v.canScrollVertically(1) && v.canScrollVertically(-1)) loadmore();
        });
        addView(header, 0);
        addView(footer);
    }

    /**
     * Returns nothing, where the library's setters return the layout for chaining.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Always answers true and refreshes on the next frame, while the library waits a short delay,
     * animates the header open and answers false when it cannot start, such as while it is already
     * refreshing.
     */
    public boolean autoRefresh() {
        post(this::refresh);
        return true;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private void refresh() {
        if (refreshing || loading) return;
        refreshing = true;
        show(header, "正在刷新...");
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void loadmore() {
        if (refreshing || loading || !enableLoadmore || loadmoreListener == null) return;
        loading = true;
        show(footer, "正在加载...");
        loadmoreListener.onLoadmore(this);
    }

    private void show(TextView line, String text) {
        line.setText(text);
        line.setVisibility(VISIBLE);
    }

    /** A pull down at the top (with a refresh listener) or up at the bottom (load-more on). */
    private boolean pulling(float dy) {
        if (refreshing || loading || content == null) return false;
        return dy > touchSlop && !content.canScrollVertically(-1) && refreshListener != null
                || dy < -touchSlop && !content.canScrollVertically(1) && enableLoadmore && loadmoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pulling(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling(dy)) break;
                boolean far = Math.abs(dy) > threshold;
                if (dy > 0) show(header, far ? "释放立即刷新" : "下拉刷新");
                else show(footer, far ? "释放立即加载" : "上拉加载更多");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) header.setVisibility(GONE);
                if (!loading) footer.setVisibility(GONE);
                if (e.getActionMasked() == MotionEvent.ACTION_UP && dy > threshold && pulling(dy)) refresh();
                else if (e.getActionMasked() == MotionEvent.ACTION_UP && dy < -threshold && pulling(dy)) loadmore();
                break;
        }
        return true;
    }
}
