/*
 * Draws letter headers for a RecyclerView whose rows are grouped by a letter taken from the
 * adapter. getItemOffsets leaves a titleHeight gap above each row that starts a group, and onDraw
 * paints that group's header into the gap, behind the rows. onDrawOver then paints the letter of
 * the topmost visible row over everything at the top of the list. Each letter lookup casts the
 * adapter to LettersAdapter, so the adapter must implement it. The rows must be ordered so that
 * each letter's rows sit together, or a letter gets more than one header.
 */
package com.branotor.client.View.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the letter header above the first row of each letter group of an A–Z list, and keeps the
 * current group's header pinned at the top. The list's adapter must be a LettersAdapter.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes attributes;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a group's first row gets the gap; every other row keeps the zero rect that
        // RecyclerView passes in.
        if (isFirstOfGroup(parent, position)) {
            outRect.set(0, attributes.titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are checked, so headers are drawn just for the group starts
        // on screen, each ending at its row's top.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfGroup(parent, position)) {
                drawTitle(c, parent, child.getTop() - attributes.titleHeight, letterAt(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // A child that no longer has an adapter position gets no pinned header.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        // The next group's header pushes the pinned one up as it arrives.
        if (first.getBottom() < attributes.titleHeight && isFirstOfGroup(parent, position + 1)) {
            // When the first visible row is the last of its group and its bottom is within
            // titleHeight of the top, the header rides up with that bottom. For example, with a
            // 72px title and a bottom at 30, the header is drawn at -42, so its lower edge meets
            // the next group's header.
            top = first.getBottom() - attributes.titleHeight;
        }
        drawTitle(c, parent, top, letterAt(parent, position));
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String letter) {
        // The header spans the list inside its left and right padding, titleHeight tall. The text
        // baseline is the header's middle minus half of ascent+descent.
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + attributes.titleHeight, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + attributes.titleHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(letter, parent.getPaddingLeft() + attributes.textPadding, baseline, textPaint);
    }

    private static String letterAt(RecyclerView parent, int position) {
        // Throws ClassCastException if the adapter does not implement LettersAdapter.
        return ((LettersAdapter) parent.getAdapter()).getSortLetters(position);
    }

    private static boolean isFirstOfGroup(RecyclerView parent, int position) {
        // Positions outside the adapter, such as NO_POSITION (-1) or the one past the last row
        // that onDrawOver can ask about, are not group starts.
        if (position < 0 || position >= parent.getAdapter().getItemCount()) {
            return false;
        }
        // Row 0 always starts a group; any later row starts one when its letter differs from the
        // letter of the row above.
        return position == 0 || !letterAt(parent, position).equals(letterAt(parent, position - 1));
    }

    /**
     * The adapter of an A–Z list tells the letter of each row.
     */
    public interface LettersAdapter {
        String getSortLetters(int position);
    }

    /**
     * Header look: 24dp high, light grey with dark grey 14sp text, 16dp in from the left.
     */
    public static class TitleAttributes {
        /**
         * Set in the constructor from the display metrics. The int casts drop fractions of a pixel
         * from the height and the padding, while textSize keeps its fraction.
         */
        int titleHeight;
        int backgroundColor = Color.parseColor("#F2F2F2");
        int textColor = Color.parseColor("#666666");
        float textSize;
        int textPadding;

        public TitleAttributes(Context context) {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        }
    }
}
