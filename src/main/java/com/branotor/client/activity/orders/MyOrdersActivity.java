/*
 * Shows the user's orders in four tabs, each backed by an OrderFragment built with index 0–3 and
 * paged in a ViewPager tied to a TabLayout. Selecting a tab asks that page's fragment to reload
 * its list, and the title order must match the fragment order.
 */
package com.branotor.client.activity.orders;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import boby.com.common.mvpbase.BasePresenter;

import com.branotor.client.R;
import com.branotor.client.adapter.FixedPagerAdapter;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends ToolbarActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Replaced in initWidget; the tab listener reads this list by position.
     */
    private List<OrderFragment> fragments = new ArrayList<>();

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyOrdersActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("进行中");
        titles.add("已完成");

        // Each fragment's index equals the position of its title in titles.
        fragments = new ArrayList<>();
        fragments.add(OrderFragment.getInstance(0));
        fragments.add(OrderFragment.getInstance(1));
        fragments.add(OrderFragment.getInstance(2));
        fragments.add(OrderFragment.getInstance(3));

        FixedPagerAdapter fragmentAdapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 4 on each side keeps all four pages alive once created, so the fragments in
        // this list stay the ones on screen.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(fragmentAdapter);
        // The tabs take their text from the adapter's page titles, which the listener below
        // matches on.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is by tab text, so these case strings must equal the titles above
                // exactly; any other text does nothing. Tapping the current tab again does not
                // reload, since onTabReselected is empty.
                String name = tab.getText().toString();
                switch (name) {
                    case "全部": {
                        fragments.get(0).updateOrderList();
                    }
                    break;
                    case "待支付": {
                        fragments.get(1).updateOrderList();
                    }
                    break;
                    case "进行中": {
                        fragments.get(2).updateOrderList();
                    }
                    break;
                    case "已完成": {
                        fragments.get(3).updateOrderList();
                    }
                    break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
