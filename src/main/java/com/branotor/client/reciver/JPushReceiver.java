package com.branotor.client.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JPush custom messages and passes them on as the app's local broadcasts. The extra is
 * JSON such as {"type":"order","orderId":"12"}: type "order" (the driver took or moved the
 * order) goes to MESSAGE_RECEIVED_ACTION for the waiting and order-detail screens, type
 * "loadingFee" to ORDER_LOADING_FEE_MESSAGE_RECEIVED_ACTION for the order-flow screen. Both carry
 * the "orderId" extra.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String ORDER_LOADING_FEE_MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.ORDER_LOADING_FEE_MESSAGE_RECEIVED_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG, "message: " + message + " extra: " + extra);
        if (extra == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extra);
            String type = json.optString("type");
            Intent local;
            if ("order".equals(type)) {
                local = new Intent(MESSAGE_RECEIVED_ACTION);
            } else if ("loadingFee".equals(type)) {
                local = new Intent(ORDER_LOADING_FEE_MESSAGE_RECEIVED_ACTION);
            } else {
                return;
            }
            local.putExtra("orderId", json.optString("orderId"));
            local.putExtra("message", message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(local);
        } catch (JSONException e) {
            Log.e(TAG, "not an order message: " + extra, e);
        }
    }
}
