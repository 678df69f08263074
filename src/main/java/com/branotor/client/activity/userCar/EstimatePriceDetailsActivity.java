/*
 * Shows the breakdown of an estimated price: show packs a PayAmout and a distance into the Intent,
 * and initWidget reads them back and writes them, with units, into text views that the view
 * binding has filled in.
 */
package com.branotor.client.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.PayAmout;

public class EstimatePriceDetailsActivity extends ToolbarActivity {
    TextView tv_m, tv_estimatePrice, tv_startPrice, tv_totalsPrice, tv_coupon;

    /**
     * initWidget calls getters on price without a null check, so callers must pass one.
     */
    public static void show(Context from, PayAmout price, double km) {
        Intent intent = new Intent(from, EstimatePriceDetailsActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("km", km);
        from.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_estimate_price_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        PayAmout price = getIntent().getParcelableExtra("price");
        double km = getIntent().getDoubleExtra("km", 0);
        // Prices are formatted with two decimals, e.g. 35.5 becomes "35.50元".
        tv_totalsPrice.setText(String.format("%.2f", price.getPrice()) + "元");
        tv_m.setText(km + "公里");
        tv_estimatePrice.setText(String.format("%.2f", price.getSalePrice()) + "元");
        tv_startPrice.setText(String.format("%.2f", price.getCarPrice()) + "元");
        // The coupon amount is negated to show as a deduction and is not put through the
        // two-decimal format.
        tv_coupon.setText(-price.getCouponePrice() + "元");
    }

    /**
     * Run by the binder when tv_biaozhun is clicked; opens a fixed page in WebViewActivity with
     * the given title.
     */
    void biaozhun() {
        WebViewActivity.loadUrl(this, "http://203.0.113.17/api/article/article?article_id=20", "收费标准");
    }
}
