/*
 * Drags its first child, a MyNestScrollLayout, up and down inside this frame. The child scrolls
 * its own content only while it sits fully at the top. Before each dispatch, the child's canScroll
 * flag is set from its top edge. While the flag is off, the child reports a down as unhandled, so
 * onTouchEvent here gets the gesture and moves the child between maxTop and visibTop.
 */
package com.branotor.client.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BottomScrollLayout extends FrameLayout {

    private Context context;

    public BottomScrollLayout(Context context) {
        this(context, null);
    }

    public BottomScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollView != null) {
            // A top of 0 or less means the child has been dragged all the way up.
            mScrollView.setCanScroll(mScrollView.getTop() <= 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScrollView == null) return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastY = event.getY();
                // visibTop is the lowest top allowed, leaving visiHeight pixels of the child
                // showing. Until setVisibHeight is called visiHeight is 0, so the child can be
                // pushed fully out of view.
                visibTop = getHeight() - visiHeight;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //偏移量
                int disY = (int) (event.getY() - lastY);
                // maxTop is the highest top, where the child's bottom meets this layout's bottom.
                // Example: a 2000 layout, a 1500 child and visiHeight 300 give maxTop 500 and
                // visibTop 1700; from top 1000, disY +800 stops at 1700 and disY -600 snaps to
                // 500. A child as tall as the layout or taller is pinned at maxTop.
                int maxTop = getHeight() - mScrollView.getHeight();
                Log.e("onTouchEvent", "visibTop: " + visibTop + "   ,mScrollViewTop: " + mScrollView.getTop() + "  ,maxTop: " + maxTop);
                if (maxTop > 0 && mScrollView.getTop() + disY >= maxTop) {
                    if (mScrollView.getTop() + disY > visibTop) {
                        mScrollView.layout(mScrollView.getLeft(), visibTop, mScrollView.getRight(), visibTop + mScrollView.getHeight());
                    } else {
                        mScrollView.layout(mScrollView.getLeft(), mScrollView.getTop() + disY, mScrollView.getRight(), mScrollView.getBottom() + disY);
                    }
                } else {
                    mScrollView.layout(mScrollView.getLeft(), maxTop, mScrollView.getRight(), maxTop + mScrollView.getHeight());
                }
                lastY = event.getY();
                break;
            }
        }

        // A down on the child is taken even when this layout is not clickable, or the moves of
        // the drag would not come here.
        return super.onTouchEvent(event) || (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() >= mScrollView.getTop());
    }


    private MyNestScrollLayout mScrollView;
    private float lastY;
    private int visibTop;
    private int visiHeight;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View rootView = this.getChildAt(0);
        // Only child 0 is checked. If it is another type, mScrollView stays null and both touch
        // overrides behave as a plain FrameLayout.
        if (rootView instanceof MyNestScrollLayout) {
            mScrollView = (MyNestScrollLayout) rootView;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    public int getVisibHeight() {
        return visiHeight;
    }

    public void setVisibHeight(int visiHeight) {
        this.visiHeight = visiHeight;
    }
}
