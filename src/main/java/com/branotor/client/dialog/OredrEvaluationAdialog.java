/*
 * Shows a centered popup, 90 percent of the screen width, where the user rates an order with
 * stars, picks one of three tag labels and types a note, then submits all three through
 * OnClickListener. The rating and chosen label are kept in fields that the rating bar and label
 * click handlers overwrite, and the submit button reads them together with the note text at the
 * moment of the click. Submitting does not close the popup; the caller has to call dismiss.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;
import boby.com.common.utils.ScreenSizeUtils;

import com.hedgehog.ratingbar.RatingBar;
import com.branotor.client.R;

/**
 * 订单评价弹窗
 */
public class OredrEvaluationAdialog {
    private CommonPopupWindow dialog;
    private EditText et_note;
    private OnClickListener onClickListener;
    /**
     * Starts at 3 and changes only when the rating bar reports a change, so submitting without
     * touching the stars sends 3.
     */
    private float ratingCount = 3;
    private TextView lable1;
    private TextView lable2;
    private TextView lable3;
    private RatingBar ratingBar;
    /**
     * Holds the text of the chosen label, not its view; it starts as lable1's text, so a submit
     * without any label tap still sends the first label.
     */
    private String selectLabel;

    public OredrEvaluationAdialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluation_order, null);
        ratingBar = view.findViewById(R.id.ratingBar);
        et_note = view.findViewById(R.id.et_note);
        lable1 = view.findViewById(R.id.lable1);
        lable2 = view.findViewById(R.id.lable2);
        lable3 = view.findViewById(R.id.lable3);
        selectLabel = lable1.getText().toString();
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The listener parameter shadows the field, so the outer instance is named
                // explicitly to store the new value.
                OredrEvaluationAdialog.this.ratingCount = ratingCount;
            }
        });
        dialog = new CommonPopupWindow.Builder(context)
                .setWidthAndHeight((int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.6f)
                .setView(view)
                .create();

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Reads the note at click time; with no listener set the button does nothing,
                    // and it never dismisses the popup.
                    onClickListener.onCommitClick(et_note.getText().toString(), selectLabel, ratingCount);
                }
            }
        });
        // The three label handlers make the labels a single choice: each colors itself with the
        // primary color and green background, resets the other two to the secondary color and grey
        // background, and records its own text.
        lable1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lable1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                lable1.setBackgroundResource(R.drawable.bg_green_rag);
                lable2.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                lable2.setBackgroundResource(R.drawable.bg_grey_rag);

                lable3.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                lable3.setBackgroundResource(R.drawable.bg_grey_rag);

                selectLabel = lable1.getText().toString();
            }
        });
        lable2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lable1.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                lable1.setBackgroundResource(R.drawable.bg_grey_rag);
                lable2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                lable2.setBackgroundResource(R.drawable.bg_green_rag);
                lable3.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                lable3.setBackgroundResource(R.drawable.bg_grey_rag);
                selectLabel = lable2.getText().toString();
            }
        });
        lable3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lable1.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                lable1.setBackgroundResource(R.drawable.bg_grey_rag);
                lable2.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                lable2.setBackgroundResource(R.drawable.bg_grey_rag);

                lable3.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                lable3.setBackgroundResource(R.drawable.bg_green_rag);
                selectLabel = lable3.getText().toString();
            }
        });
    }


    public interface OnClickListener {
        void onCommitClick(String note, String label, float rating);
    }

    public void show(View parentView) {
        // Guards against showing an already visible popup a second time.
        if (!dialog.isShowing()) {
            dialog.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public CommonPopupWindow getDialog() {
        return dialog;
    }

    /**
     * Replacing the popup does not move the views built in the constructor, so show and dismiss
     * then act on the new window while the listeners stay attached to the old content.
     */
    public void setDialog(CommonPopupWindow dialog) {
        this.dialog = dialog;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
