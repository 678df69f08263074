package com.branotor.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image URL into an ImageView: OkHttp fetches and decodes it off the main thread, and the
 * bitmap is set on the main thread. The placeholder shows until then, and stays on an empty URL
 * or a failure. The URL is kept as the view's tag, so a list row reused for another URL in the
 * meantime does not get the old picture.
 */
public class ShowPicUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(ImageView iv, String url) {
        load(iv, url, 0, false);
    }

    public static void show(ImageView iv, String url, int placeholder) {
        load(iv, url, placeholder, false);
    }

    public static void showForCircleCrop(ImageView iv, String url, int placeholder) {
        load(iv, url, placeholder, true);
    }

    public static void showForCenterCrop(ImageView iv, String url) {
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(iv, url, 0, false);
    }

    private static void load(final ImageView iv, final String url, int placeholder, final boolean circle) {
        if (placeholder != 0) {
            iv.setImageResource(placeholder);
        }
        iv.setTag(url);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(iv.getTag())) {
                            return;
                        }
                        if (circle) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
                            drawable.setCircular(true);
                            iv.setImageDrawable(drawable);
                        } else {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
