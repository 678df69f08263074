package com.branotor.client.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.branotor.client.R;

/**
 * A bottom popup over a dim mask: the mask is a translucent window laid over the screen just
 * before the popup shows, and removed when it is dismissed. A tap outside or the back key closes
 * it.
 */
public abstract class BasePopupWindowWithMask extends PopupWindow {
    protected Context context;
    private final WindowManager windowManager;
    private View maskView;

    public BasePopupWindowWithMask(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setContentView(initContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(initHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.anim_menu_choeseDate);
    }

    protected abstract View initContentView();

    /**
     * The popup height in px.
     */
    protected abstract int initHeight();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.token = parent.getWindowToken();
        maskView = new View(context);
        maskView.setBackgroundColor(0x7f000000);
        windowManager.addView(maskView, params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
        super.dismiss();
    }
}
