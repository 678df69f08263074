package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's BasePickerView: the dialog a picker shows in, full width at
 * the bottom of the screen (or in the middle when isDialog).
 */
public class BasePickerView {
    protected final PickerOptions options;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /**
     * Always shows in a Dialog here; the library uses a Dialog only when isDialog and otherwise
     * adds the picker to the activity's decor view.
     */
    protected void setContent(View content) {
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
