/*
 * Splash screen shown fullscreen with a translucent status bar. On first launch it clears a
 * shared-preference flag and goes to the guide page. On later launches it runs a 2-second
 * countdown that opens MainActivity and finishes. The skip control ends the countdown early.
 * getPer and onActivityResult handle the unknown-sources install permission and restart the
 * countdown once it is granted.
 */
package com.branotor.client.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.SharePreUtils;
import boby.com.common.utils.TranslucentUtils;

import com.branotor.client.R;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.BaseActivity;

public class LuancherActivity extends BaseActivity {


    ImageView image;

    TextView skip_time;

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getContentLayoutId() {
        // On API 28 and above, content is allowed into the display cutout. The window is set up
        // before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_luancher;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initRansulcent() {
        TranslucentUtils.setTranslucentStatus(this);
        return TRANSLUCENT_HANDLED;
    }

    @Override
    protected void initData() {
        super.initData();
        // The default of true makes a missing key count as a first launch. The flag is cleared
        // before navigating, so the guide page shows only until the preferences are reset.
        boolean isFirst = SharePreUtils.getBoolean(this, "isFirstLuancher", true);//默认是第一次启动
        if (isFirst) {
            SharePreUtils.putBoolean(this, "isFirstLuancher", false);
            skipToGuidePage();
        } else {
            // The count is 2000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an
            // effect.
            myCountDownTimer = new MyCountDownTimer(2000, 1000);
            countStart();
        }
    }

    void skipToGuidePage() {
        GuidePageActivity.show(this);
        finish();
    }

    /**
     * The timer is cancelled before onFinish is called directly, so the scheduled finish cannot
     * open MainActivity a second time.
     */
    void skip() {
        myCountDownTimer.cancel();
        myCountDownTimer.onFinish();
    }

    void getPer() {
        new AlertDialog.Builder(context).setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri packageUri = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        // Request code 1001 is matched in onActivityResult.
                        startActivityForResult(intent, 1001);
                    }
                }).setMessage("安装应用需要打开未知来源权限，请去设置中开启权限").show();

    }

    void countStart(){
        myCountDownTimer.start();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            skipToActivity();
        }
    }

    private void skipToActivity() {
        MainActivity.showFormLogin(this);
        finish();
    }

    /**
     * For 1001, RESULT_OK restarts the countdown. On Android 8.0 and above, any other result
     * rechecks canRequestPackageInstalls and either restarts the countdown or asks again. Below
     * 8.0, a non-OK result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                countStart();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0权限获取失败
                if (context.getPackageManager().canRequestPackageInstalls()) {
                    countStart();
                } else {
                    getPer();
                }
            }
        }
    }
}
