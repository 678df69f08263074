/*
 * Builds a focusable popup with a transparent background; showAtLocation dims the host activity
 * window to the builder's level, and the dismiss listener installed by create sets it back to full
 * alpha.
 */
package boby.com.common.dialog.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for boby.com.common's CommonPopupWindow: a focusable PopupWindow built through a
 * Builder. While it shows, the host activity's window is dimmed to the background level; the
 * dismiss, however it happens, restores it.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    private float backGroundLevel = 1f;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only showAtLocation dims in this stub; showAsDropDown is inherited unchanged and shows the
     * popup without dimming.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backGroundLevel = 1f;
        private int animationStyle = -1;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the host window while the popup shows (1 = no dimming).
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            final CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // Focusable so that EditTexts in the popup take keyboard input.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animationStyle != -1) popupWindow.setAnimationStyle(animationStyle);
            popupWindow.backGroundLevel = backGroundLevel;
            popupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.setWindowAlpha(1f);
                }
            });
            return popupWindow;
        }
    }
}
