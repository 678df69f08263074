/*
 * A nested scroll view whose parent can switch off its touch result through canScroll.
 */
package com.branotor.client.View;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestScrollLayout extends NestedScrollView {


    public MyNestScrollLayout(Context context) {
        super(context);
    }

    public MyNestScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


    private boolean canScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event always reaches the scroll view first, so its touch state stays current; only
        // the reported result changes. A false answer to a down leaves this view without the
        // gesture, and the parent's onTouchEvent handles it.
        boolean dispatched = super.dispatchTouchEvent(ev);
        if (!canScroll) return false;
        return dispatched;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
