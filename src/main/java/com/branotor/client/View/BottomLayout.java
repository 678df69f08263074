/*
 * Lets the user drag a linear layout up and down while its children still get touches.
 * dispatchTouchEvent moves the view on each move event before passing the event on.
 * onInterceptTouchEvent takes over gestures that travel sideways past the touch slop, and
 * onTouchEvent takes every event so the move stream keeps coming. The vertical range runs from
 * maxTop, which onLayout recomputes, to visibleTop, which callers set.
 */
package com.branotor.client.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.LinearLayout;

import boby.com.common.utils.ScreenSizeUtils;

public class BottomLayout extends LinearLayout {

    private float lastX = 0;
    private float lastY = 0;

    private int left;
    private int top;
    private int right;
    private int bottom;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private Context context;
    private boolean isMoving;//是否移动
    private int minTop;
    private int maxTop;
    private DisplayMetrics displayMetrics;
    private boolean isFirst = true;
    private final String TAG = "BottomLayout";

    /**
     * A value set here lasts only until the next onLayout, which overwrites maxTop.
     */
    public void setMaxTop(int maxTop) {
        this.maxTop = maxTop;
    }

    public void setMinTop(int minTop) {
        this.minTop = minTop;
    }

    public void setVisibleTop(int visibleTop) {
        this.visibleTop = visibleTop;
    }

    private int visibleTop;
    public BottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BottomLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public BottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // maxTop is the top at which the bottom edge meets the screen bottom: a 2000 px screen and
        // an 800 px view give 1200.
        maxTop = ScreenSizeUtils.getInstance(context).getScreenHeight() - getHeight();
    }

    /**
     * down 后开始移动，有效距离大于最小响应距离
     */
    private boolean mScrolling = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录触摸点坐标
                touchDownX = ev.getX();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = Math.abs(touchDownX - ev.getX());
                // Only horizontal travel counts here. Once the finger is a slop or more sideways
                // from the down point, the children get a cancel and the rest of the gesture comes
                // to this view.
                if (distanceX >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        return mScrolling;
    }

    private float touchDownX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isFirst) {
            displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;

            Rect rect = new Rect();
            // context must be an Activity, or this cast fails on the first touch.
            Window window = ((Activity) context).getWindow();
            int statusBarHeight = rect.top;
            int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
            int titleBarHeight = contentViewTop - statusBarHeight;
            screenHeight = displayMetrics.heightPixels - (statusBarHeight + titleBarHeight);

            isFirst = false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; view-local
                // coordinates would shift under the finger and feed back into the deltas.
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                float dx = ev.getRawX() - lastX;
                float dy = ev.getRawY() - lastY;
                // Only the vertical move takes effect, because the layout call below keeps the
                // current getLeft and getRight.
                left = (int) (getLeft() + dx);
                top = (int) (getTop() + dy);
                right = (int) (getRight() + dx);
                bottom = (int) (getBottom() + dy);
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }

                Log.e("top: ", top + " ,maxTop: " + maxTop + " ,visibleTop:" + visibleTop + " ,getHeight(): " + getHeight() + " ,screenHeight: " + ScreenSizeUtils.getInstance(context).getScreenHeight());

                // The top is clamped into maxTop..visibleTop, and visibleTop is checked last so it
                // wins if the two cross. Example: with maxTop 1200 and visibleTop 1700, from top
                // 1500 a dy of -400 gives 1100, raised to 1200; a dy of +300 gives 1800, lowered
                // to 1700.
                if (top < maxTop) {
                    top = maxTop;
                    bottom = top + getHeight();
                }
                if (top > visibleTop) {
                    top = visibleTop;
                    bottom = top + getHeight();
                }

                // layout() places the view directly without a layout request, so a later layout
                // pass of the parent can put it back at its laid-out position.
                layout(getLeft(), top, getRight(), bottom);
                // Resetting the last point on each move makes dx and dy the step since the
                // previous event, not since the down.
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking every event, the down included, keeps moves coming to this view even where no
        // child handles the touch.
        return true;
    }
}
