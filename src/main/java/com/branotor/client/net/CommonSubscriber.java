package com.branotor.client.net;

import android.text.TextUtils;

import com.branotor.client.MyApplication;
import com.branotor.client.model.Result;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of every backend call. A succeeded Result goes to onSuccess; a refused Result
 * (its code and msg) and a failed request (an HTTP status, no connection, an unreadable answer)
 * both go to onError(int, String), whose base shows the message.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<Result<T>> {

    public abstract void onSuccess(Result<T> result);

    @Override
    public void onNext(Result<T> result) {
        if (result.isSucceed()) {
            onSuccess(result);
        } else {
            onError(result.getCode(), result.getMsg());
        }
    }

    /**
     * The request failed: code is the HTTP status, or -1 when there was no usable answer.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onError(((HttpException) e).code(), "请求失败(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            onError(-1, "网络连接失败，请检查网络");
        } else {
            onError(-1, "数据解析失败");
        }
    }

    public void onError(int code, String msg) {
        showToast(true, msg);
    }

    @Override
    public void onComplete() {
    }

    protected void showToast(boolean isShow, String msg) {
        if (isShow && !TextUtils.isEmpty(msg)) {
            MyApplication.showToast(msg);
        }
    }
}
