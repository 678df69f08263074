package com.branotor.client;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.branotor.client.account.Account;

/**
 * Restores the stored account when the app starts and shows toasts from any thread.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Account.restore(this);
    }

    /**
     * The application context, for code that has no Context of its own.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Posted to the main thread, so payment and network callbacks may call it too.
     */
    public static void showToast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
