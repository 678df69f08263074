/*
 * Shows the app name and version, and makes three rows open a fixed page in WebViewActivity under
 * a title. show is the way in from any Context. All the view wiring happens in initWidget, and no
 * presenter is created.
 */
package com.branotor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.net.TKApiImpl;

/**
 * About the app: its version, and links to the website, the user agreement and the privacy
 * policy.
 */
public class AboutUsActivity extends ToolbarActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, unlike WebViewActivity.loadUrl, so the caller is
     * expected to pass an Activity context.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter to create.
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        try {
            // versionName is read from this app's own package info and shown after the app name as
            // a space, "v" and the versionName. If the lookup throws NameNotFoundException, only
            // the app name is shown.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            ((TextView) findViewById(R.id.tv_version)).setText(R.string.app_name);
        }
        findViewById(R.id.tv_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes a page URL held in TKApiImpl and the title that WebViewActivity
                // puts on its bar; each listener is an inner class that keeps this activity, so
                // the new screen starts from it.
                WebViewActivity.loadUrl(AboutUsActivity.this, TKApiImpl.OfficialWebsite_Url, "官方网站");
            }
        });
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.loadUrl(AboutUsActivity.this, TKApiImpl.UserAgreement_Url, "用户协议");
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.loadUrl(AboutUsActivity.this, TKApiImpl.Privacy_Url, "隐私政策");
            }
        });
    }
}
