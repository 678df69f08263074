/*
 * The library's WheelView is a plain View drawn from a WheelAdapter given through setAdapter, and
 * it scrolls with fling and animation; this stub is a TextView fed a list through setItems, turns
 * by whole lines and has no fling.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's WheelView: a wheel of items showing five lines, the chosen one
 * in the middle between two dividers. Dragging turns it a line at a time, tapping above or below
 * the middle turns it one step, a click without a touch point (performClick) turns it to the next
 * item; it wraps when cyclic. Its list is read by reference each time it is drawn.
 */
public class WheelView extends TextView {
    private static final int VISIBLE_LINES = 5;
    private final Paint paint = new Paint();
    private List<?> items = Collections.emptyList();
    private int current;
    private boolean cyclic;
    private String label = "";
    private boolean centerLabel = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;
    private boolean dragged;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLines(VISIBLE_LINES);
        setClickable(true);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        render();
    }

    public int getCurrentItem() {
        return items.isEmpty() ? 0 : Math.max(0, Math.min(current, items.size() - 1));
    }

    public void setCurrentItem(int index) {
        current = index;
        render();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        render();
    }

    /** A label after the item (e.g. "年"): on the middle line only when centerLabel. */
    public void setLabel(String label, boolean centerLabel) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
        render();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        render();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int at = getCurrentItem();
        for (int offset = -VISIBLE_LINES / 2; offset <= VISIBLE_LINES / 2; offset++) {
            if (offset > -VISIBLE_LINES / 2) text.append('\n');
            int index = cyclic && !items.isEmpty() ? Math.floorMod(at + offset, items.size()) : at + offset;
            if (index < 0 || index >= items.size()) continue;
            int start = text.length();
            text.append(String.valueOf(items.get(index))).append(offset == 0 || !centerLabel ? label : "");
            if (offset == 0) {
                text.setSpan(new ForegroundColorSpan(textColorCenter), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.setSpan(new ForegroundColorSpan(0xFFA8A8A8), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    private void turn(int steps) {
        if (items.isEmpty() || steps == 0) return;
        int at = getCurrentItem();
        int next = cyclic ? Math.floorMod(at + steps, items.size()) : Math.max(0, Math.min(items.size() - 1, at + steps));
        if (next == at) return;
        current = next;
        render();
        // Calls the listener at once, while the library's wheel reports the item only after its
        // scroll animation settles.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(next);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        turn(1);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float line = getHeight() / (float) VISIBLE_LINES;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((downY - e.getY()) / line);
                if (steps != 0) {
                    dragged = true;
                    downY -= steps * line;
                    turn(steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) turn(e.getY() < 2 * line ? -1 : e.getY() > 3 * line ? 1 : 0);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = getHeight() / (float) VISIBLE_LINES;
        paint.setColor(dividerColor);
        canvas.drawLine(0, 2 * line, getWidth(), 2 * line, paint);
        canvas.drawLine(0, 3 * line, getWidth(), 3 * line, paint);
    }
}
