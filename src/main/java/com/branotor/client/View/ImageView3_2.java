/*
 * Keeps an image view at a 3:2 width-to-height ratio whenever its width is fixed.
 */
package com.branotor.client.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageView3_2 extends ImageView {
    public ImageView3_2(Context context) {
        super(context);
    }

    public ImageView3_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView3_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int imgHeightSpec = heightMeasureSpec;
        if (mode == MeasureSpec.EXACTLY) {
            int imgWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division truncates: widths of 300 and 301 both give height 200. Width modes
            // other than EXACTLY leave the height spec as passed in.
            imgHeightSpec = MeasureSpec.makeMeasureSpec(imgWidth * 2 / 3, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, imgHeightSpec);
    }
}
