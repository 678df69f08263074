/*
 * Shows one customer-service question taken from the launching intent, with a fixed answer text
 * below it.
 */
package com.branotor.client.activity.customerService;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;

public class QuestionActivity extends ToolbarActivity {
    TextView tv_question;
    TextView tv_awser;

    public static void show(Context context,String name){
        Intent intent=new Intent(context,QuestionActivity.class);
        // The extra key "name" must match the key initWidget reads back.
        intent.putExtra("name",name);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // If the intent has no "name" extra, getStringExtra returns null and the question view is
        // set with null.
        tv_question.setText(getIntent().getStringExtra("name"));
        // Every question gets the same fixed answer text.
        tv_awser.setText("哈达哈圣诞节覅哦斯蒂芬斯蒂芬骄傲收到了建安费德里克的积分决定是否Jodi书法家的价格i哦的击破敌军工商登记哦建瓯的价格");
    }
}
