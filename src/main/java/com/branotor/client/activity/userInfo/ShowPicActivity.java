/*
 * Shows one image full screen from the URL passed in the ImageUrl extra, loading it into a
 * PinchImageView through ShowPicUtil, and closes when the image is tapped.
 */
package com.branotor.client.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.PinchImageView;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;

import com.branotor.client.R;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.util.ShowPicUtil;

public class ShowPicActivity extends BaseActivity {


    /**
     * Started with startActivity, so no result comes back to the caller.
     */
    public static void show(Context context, String url){

        Intent intent = new Intent(context, ShowPicActivity.class);

        intent.putExtra("ImageUrl",url);

        context.startActivity(intent);


    }
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_pic;
    }
    @BindView(R.id.pic)
    PinchImageView pic;

    @Override
    protected void setRranslucent() {
        TranslucentUtils.setTranslucentStatus(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // A tap goes through onBackPressed, so closing behaves the same as the back key.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        Log.e("initWidget: ",getIntent().getStringExtra("ImageUrl") );
        ShowPicUtil.show(pic,getIntent().getStringExtra("ImageUrl"));
    }
}
