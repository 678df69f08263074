/*
 * Builds a masked popup with take-photo and pick-photo rows, each forwarding to OnClickLisnner and
 * then dismissing the popup.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import boby.com.common.utils.ScreenSizeUtils;

import com.branotor.client.R;

public class UserInfoPhotoPopupwindow extends BasePopupWindowWithMask {
    private View ll_takephoto;
    private View ll_select_photo;

    public UserInfoPhotoPopupwindow(Context context,OnClickLisnner lisnner) {
        super(context);
        // The row views are used right after super(context), so the superclass constructor must
        // already have run initContentView; the fields carry no initializers, which would
        // otherwise reset them afterwards. With a null listener the rows get no click handlers.
        if (lisnner!=null){
            ll_select_photo.setOnClickListener(v -> {
                lisnner.selectPhoto();
                dismiss();
            });
            ll_takephoto.setOnClickListener(v -> {
                lisnner.takePhoto();
                dismiss();
            });
        }
    }

    @Override
    protected View initContentView() {
        View contentView= LayoutInflater.from(context).inflate(R.layout.pop_userinfo_photo,null);
        ll_takephoto=contentView.findViewById(R.id.ll_takephoto);
        ll_select_photo=contentView.findViewById(R.id.ll_select_photo);
        return contentView;
    }

    @Override
    protected int initHeight() {
        // Fixed height of 50 dp converted to pixels for the device's density.
        return ScreenSizeUtils.dip2px(context,50);
    }

    public interface OnClickLisnner{
        void takePhoto();
        void selectPhoto();
    }
}
