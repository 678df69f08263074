/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more, fetching pageSize
 * items per page from TkApi.couponList. The two show overloads choose the mode: plain viewing, or
 * selection with isSwitchCoupon set. In selection mode, tapping a coupon returns it under the
 * "couponBean" extra with RESULT_OK. couponModels is shared between the adapter and the network
 * callbacks. The listeners move pageIndex before getData reads it, and the callbacks correct it
 * when a later page is empty or fails.
 */
package com.branotor.client.activity.wallent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.adapter.CouponAdapter;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.CouponBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailsActivity extends ToolbarActivity {
    /**
     * View-only mode: no extra is set, so isSwitchCoupon stays false and taps on coupons do
     * nothing.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Selection mode: the caller receives the tapped coupon in onActivityResult under requestCode.
     */
    public static void show(Activity context, boolean isSwitchCoupon, int requestCode) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("isSwitchCoupon", isSwitchCoupon);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private boolean isSwitchCoupon = false;//是否是选择赠券


    @Override
    protected void initWidget() {
        super.initWidget();
        // Read here because the launching intent is only available once the activity is running.
        isSwitchCoupon = getIntent().getBooleanExtra("isSwitchCoupon", false);
        // The adapter wraps the same couponModels list. Changing that list and then calling
        // notifyDataSetChanged is how the screen redraws.
        adapter = new CouponAdapter(couponModels);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first and resetting pageIndex to 1 makes the next success replace the
                // rows instead of appending to old ones. It also makes getData end the refresh
                // state rather than load-more.
                couponModels.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The increment happens before the request; the callbacks undo it when the page
                // comes back empty or fails.
                pageIndex++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes couponModels directly, which holds because the adapter was
                // built on that same list.
                CouponBean couponBean = couponModels.get(position);
                if (isSwitchCoupon) {
                    Intent intent = new Intent();
                    // The coupon travels as an intent extra, so the caller reads it back with the
                    // same "couponBean" key.
                    intent.putExtra("couponBean", couponBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The first page loads directly, not through autoRefresh. pageIndex is still 1 here, so
        // onSuccess ends it with finishRefresh.
        getData();
    }

    /**
     * Requests page pageIndex of pageSize items, passing null as the third argument. Both
     * callbacks choose the ending from pageIndex: 1 means a refresh or the first load, anything
     * higher means load-more.
     */
    void getData() {
        addDisposable(TkApi.couponList(pageIndex, pageSize, null).subscribeWith(new CommonSubscriber<List<CouponBean>>() {
            @Override
            public void onSuccess(Result<List<CouponBean>> t) {
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                List<CouponBean> list = t.getData();
                // An empty later page undoes the increment. For example, page 3 returns nothing,
                // pageIndex drops back to 2, and the next load-more asks for 3 again.
                if (list.size() > 0) {
                    couponModels.addAll(list);
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
                // Notifies even when nothing was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed later page steps pageIndex back. For example, a load-more from 2 to 3
                // fails, pageIndex returns to 2, and the next pull-up asks for 3 again. A failed
                // first page leaves it at 1.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    pageIndex--;
                    smartRefreshLayout.finishLoadmore();
                }
            }
        }));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Shared with the adapter. The refresh listener clears it and onSuccess appends to it.
     */
    private List<CouponBean> couponModels = new ArrayList<>();

    private CouponAdapter adapter;
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
}
