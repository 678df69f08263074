package com.branotor.client.baseImpl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import boby.com.common.ActivityManager;
import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;

import butterknife.ButterKnife;

import com.branotor.client.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. onCreate sets the status bar, the content layout, the ButterKnife
 * bindings, then calls initWidget and initData, so subclasses use bound views once
 * super.onCreate returns. Requests added through addDisposable are disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Returned by initRansulcent when the subclass has already set the status bar itself.
     */
    protected static final int TRANSLUCENT_HANDLED = -100;

    protected Context context;
    private BasePresenter presenter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog loadingDialog;
    private Dialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityManager.getAppInstance().addActivity(this);
        setRranslucent();
        // getContentLayoutId may set window flags, so it runs before setContentView.
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        presenter = initPresenter();
        initWidget();
        initData();
    }

    protected abstract int getContentLayoutId();

    public abstract BasePresenter initPresenter();

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * The status bar colour resource; -100 means the subclass set the status bar itself.
     */
    protected int initRansulcent() {
        return R.color.colorPrimary;
    }

    protected void setRranslucent() {
        int color = initRansulcent();
        if (color != TRANSLUCENT_HANDLED) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * One modal progress dialog, reused: a second call while it shows only changes the message.
     */
    protected void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showTipDialog(String msg) {
        showPrompt("提示", msg, null);
    }

    protected void showErrorDialog(String msg) {
        showPrompt("错误", msg, null);
    }

    protected void showSuccess(String msg) {
        showSuccess(null, msg);
    }

    /**
     * Hides the loading dialog and shows the success prompt, which closes by itself after 1.5 s
     * or on its button; action (if any) runs when it closes.
     */
    protected void showSuccess(Action action, String msg) {
        dismissLoadingDialog();
        final Dialog dialog = showPrompt("成功", msg, action);
        dialog.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }

    private Dialog showPrompt(String title, String msg, final Action onClose) {
        promptDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onClose == null ? null : new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onClose.call();
                    }
                })
                .show();
        return promptDialog;
    }

    /**
     * The bindings are not cleared here: MainActivity and SelecAdressActivity use their bound
     * mapView after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        dismissLoadingDialog();
        if (promptDialog != null) {
            // Closing with the screen must not run a pending success action.
            promptDialog.setOnDismissListener(null);
            promptDialog.dismiss();
        }
        ActivityManager.getAppInstance().removeActivity(this);
    }
}
