/*
 * The library's RatingBar is a LinearLayout of star images that reads its star count, images and
 * clickability from layout attributes; this stub draws its stars as shapes and ignores those
 * attributes, so star settings in XML have no effect.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.hedgehog.ratingbar.RatingBar: a row of starCount stars (5 by default), the
 * first `star` of them filled (a fraction fills part of a star). When the layout makes it
 * clickable (android:clickable="true"), touching a star sets the rating to it and tells the
 * listener.
 */
public class RatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int starCount = 5;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(Math.max(starCount, 0) * size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isClickable() || starCount <= 0) return super.onTouchEvent(e);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        int touched = (int) Math.ceil((e.getX() - getPaddingLeft()) / cell);
        touched = Math.max(1, Math.min(starCount, touched));
        if (touched != star) {
            setStar(touched);
            if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(touched);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starCount <= 0) return;
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(cell, height) * 0.45f;
        for (int i = 0; i < starCount; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2, cy = getPaddingTop() + height / 2;
            path.reset();
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float radius = k % 2 == 0 ? r : r * 0.4f;
                float px = cx + (float) (radius * Math.cos(a)), py = cy + (float) (radius * Math.sin(a));
                if (k == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            path.close();
            paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(path, paint);
            float filled = Math.max(0, Math.min(1, star - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * filled, cy + r);
                paint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
