/*
 * Draws a column of 27 letters, A to Z and then #, each in an equal share of the view's height,
 * and maps the y position of a touch to one of them. A down or move that lands on a new letter
 * stores its index, redraws and tells the listener. Further moves within the same letter report
 * nothing. Lifting or cancelling clears the highlight without telling the listener.
 */
package com.branotor.client.View.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside an A–Z list: A to Z and # from top to bottom. Touching or sliding over it
 * reports each new letter under the finger; the touched letter is drawn highlighted.
 */
public class AZSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter, or -1 while the bar is not being touched.
     */
    private int selected = -1;
    private OnLetterChangeListener onLetterChangeListener;

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice, and its baseline is half a slice down minus half of
        // ascent+descent (ascent is negative), which centres the glyph. For example, a 540px view
        // gives 20px slices, so C (index 2) is centred at 50px.
        float itemHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#00BB91") : Color.GRAY);
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y position is scaled to a slot: y=250 on a 540px view gives 250/540*27 =
                // 12.5, truncated to 12 (M). Clamping keeps a finger dragged above or below the
                // view on A or #.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                // Returning true claims the gesture, so the following moves and the final up keep
                // arriving here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
