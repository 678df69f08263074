package com.branotor.client.activity.qrcode;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.baseImpl.BaseActivity;

/**
 * The scan screen. Nothing in the app opens it; its close icon (bound by QRCodeActivity_ViewBinding)
 * leaves it.
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void back() {
        finish();
    }
}
