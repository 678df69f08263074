/*
 * Slides its own content with scrollBy in answer to nested scrolls from a NestedScrollView child,
 * either before or after that child scrolls. scrollLength tracks the total scrolled. Together with
 * the parent and target heights it gives remainDis, which decides how much of each step this
 * layout takes. Upward steps bring the layout back toward 0. Downward steps lower scrollLength
 * until remainDis reaches the height minus visibleHeight.
 */
package com.branotor.client.View;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NestScrollParentLayout extends FrameLayout implements NestedScrollingParent2 {
    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    private int visibleHeight = 500;//设置BottomLayout的可视高度，默认500

    //已经滑动的距离
    private int scrollLength;

    public NestScrollParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public NestScrollParentLayout(Context context) {
        this(context, null);
    }

    public NestScrollParentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // The type is ignored here and in both scroll callbacks, so flings move this layout as
        // well as drags.
        return target instanceof NestedScrollView;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        mNestedScrollingParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        mNestedScrollingParentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        //最小滑动距离 = 父布局高度 - BottomLayout的可视高度(即不包括标题栏的高度)
        if (target instanceof NestedScrollView) {
            //获取还可滑动的距离
            int remainDis = (getHeight() - scrollLength) - target.getHeight();

            //父布局向下滑，子布局不消耗滑动距离(这里是内部的滑动布局滑到顶部了，会触发父布局的滑动，所以需要加以控制)
            if (dyUnconsumed < 0) {
                //BottomLayout布局未到达最小滑动距离，需要自身先滑动
                if (remainDis < (getHeight() - visibleHeight)) {

                    // A downward dy (negative) raises remainDis by its size: remainDis - dy.
                    if ((remainDis - dyUnconsumed) < (getHeight() - visibleHeight)) {
                        //剩余可滑动的距离+手指竖向滑动的距离，小于最小滑动距离。整段滑动
                        scrollBy(0, dyUnconsumed);
                        // The whole unconsumed step fits. With height 2000, target 1500,
                        // visibleHeight 500 and scrollLength -200, remainDis is 700; a dy of -300
                        // gives 1000, which is below 1500, so all of it is scrolled.
                        scrollLength += dyUnconsumed;
                    } else {
                        //剩余可滑动的距离+手指竖向滑动的距离，不小于最小滑动距离。只滑到最小滑动距离
                        scrollBy(0, remainDis - (getHeight() - visibleHeight));
                        // Only the part up to the limit is scrolled. At scrollLength -900,
                        // remainDis is 1400 and a dy of -300 would give 1700, so the layout moves
                        // by -100 and scrollLength lands on -1000.
                        scrollLength = scrollLength + remainDis - (getHeight() - visibleHeight);
                    }
                }
            }
        }
    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (target instanceof NestedScrollView) {
            //获取还可滑动的距离
            int remainDis = (getHeight() - scrollLength) - target.getHeight();

            //父布局向上滑，子布局未滑动到顶部
            if (dy > 0) {

                if (remainDis > 0) {
                    if (scrollLength > 0) {

                        return;
                    } else if (((scrollLength + dy) > 0)) {
                        // The step would carry scrollLength past 0, so only -scrollLength is taken
                        // and scrollLength ends at 0; for example, scrollLength -30 and dy 50 take
                        // 30 and leave 20 for the child. Returning skips the shared update below,
                        // which would count the step twice.
                        scrollBy(0, -scrollLength);
                        consumed[1] = -scrollLength;
                        scrollLength += consumed[1];
                        return;
                    } else {
                        if ((remainDis + dy) > 0) {
                            // The whole step is taken here: at scrollLength -600 with height 2000
                            // and target 1500, remainDis is 1100, and a dy of 50 is scrolled and
                            // consumed in full.
                            scrollBy(0, dy);
                            consumed[1] = dy;
                        } else {
                            scrollBy(0, remainDis);
                            consumed[1] = remainDis;
                        }
                    }
                }
            } else {
                //父布局向下滑，子布局未滑动到顶部
                if (remainDis > 0) {
                    //BottomLayout布局未到达最小滑动距离，需要自身先滑动
                    if (remainDis < (getHeight() - visibleHeight)) {
                        // As in onNestedScroll: a negative dy raises remainDis to remainDis - dy.
                        if ((remainDis - dy) < (getHeight() - visibleHeight)) {
                            //剩余可滑动的距离+手指竖向滑动的距离，小于最小滑动距离。整段滑动
                            scrollBy(0, dy);
                            // Downward steps are taken here, before the child scrolls, only while
                            // remainDis is above 0 and below the height minus visibleHeight; the
                            // amount follows the same rule as in onNestedScroll.
                            consumed[1] = dy;
                        } else {
                            //剩余可滑动的距离+手指竖向滑动的距离，不小于最小滑动距离。只滑到最小滑动距离
                            scrollBy(0, remainDis - (getHeight() - visibleHeight));
                            consumed[1] = remainDis - (getHeight() - visibleHeight);
                        }
                    }
                }
            }

            // Adding what the branches reported in consumed[1] keeps scrollLength equal to the
            // total scrolled.
            scrollLength += consumed[1];
        }
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }

    public void setVisibleHeight(int visibleHeight) {
        this.visibleHeight = visibleHeight;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // This overload has no type argument. The support library calls the typed one above for
        // NestedScrollingParent2 parents, and any caller of this one is refused.
        return false;
    }
}
