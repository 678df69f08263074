package com.jxccp.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;

/**
 * Stand-in for the Jiaxin customer-service SDK's JXInitActivity, the entry of its chat: a plain
 * screen, built in code, naming the customer set in JXImManager.Config (name and id). The chat
 * itself is the service's part. Declared in the app's manifest.
 */
public class JXInitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JXCustomerConfig customer = JXImManager.Config.getInstance().getCustomerConfig();
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        screen.addView(line("在线客服", 22));
        screen.addView(line("客户：" + (customer == null ? "" : customer.getName()), 16));
        screen.addView(line("客户编号：" + (customer == null ? "" : customer.getCid()), 16));
        setContentView(screen);
    }

    private TextView line(String text, int sp) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setTextSize(sp);
        line.setGravity(Gravity.CENTER);
        line.setPadding(0, 16, 0, 16);
        return line;
    }
}
