/*
 * Lists the agent levels a user can buy, along with their current level, fetched through
 * TkApi.getData. Every onResume and every pull-to-refresh empties levelList, redraws, and requests
 * the data again; the response refills the list and stops the refresh spinner. Tapping a row opens
 * WallentPayActivity for a recharge with that row's price and config id. levelList is the
 * adapter's data, so each change to it is followed by notifyDataSetChanged.
 */
package com.branotor.client.activity.proxy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.activity.wallent.WallentPayActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.WithdrawalRechargeBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class ProxyActivity extends ToolbarActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ProxyActivity.class));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    RecyclerView mRecyclerView;

    SmartRefreshLayout smartRefreshLayout;
    TextView tv_level;

    /**
     * Built in initWidget over levelList and used again by onResume and the refresh callback.
     */
    private Adapter adapter;

    private WithdrawalRechargeBean withdrawalRechargeBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proxy;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        adapter = new Adapter(levelList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is off because the whole list comes back in one response.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first means the old rows vanish while the reload is in flight.
                levelList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes straight into levelList, since that list backs the adapter's
                // rows.
                WithdrawalRechargeBean.ListBean listBean = levelList.get(position);
                // Passes the row's pay value and config id along with true to the recharge screen.
                WallentPayActivity.showForRecharge(ProxyActivity.this, listBean.getPay_value(),listBean.getData_config_id(),true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the recharge
        // screen.
        levelList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * The initializer runs when the activity is constructed, before initWidget hands this list to
     * the adapter.
     */
    private List<WithdrawalRechargeBean.ListBean> levelList = new ArrayList<>();

    void getData() {
        addDisposable(TkApi.getData(3)
                .subscribeWith(new CommonSubscriber<WithdrawalRechargeBean>() {
                    @Override
                    public void onSuccess(Result<WithdrawalRechargeBean> result) {
                        // Refresh is finished on both success and error so the spinner never stays
                        // up.
                        smartRefreshLayout.finishRefresh();
                        withdrawalRechargeBean = result.getData();
                        // A level of 2 gives "当前代理等级2".
                        tv_level.setText("当前代理等级" + withdrawalRechargeBean.getLevel());
                        // An empty result adds no rows. Rows replace those there, so two reloads
                        // answered in turn do not list the levels twice.
                        if (withdrawalRechargeBean.getList().size() > 0){
                            levelList.clear();
                            levelList.addAll(withdrawalRechargeBean.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The base handler deals with the error first; the list stays empty
                        // because it was cleared before the request.
                        super.onError(code, msg);
                        smartRefreshLayout.finishRefresh();
                    }
                }));
    }

    public class Adapter extends BaseQuickAdapter<WithdrawalRechargeBean.ListBean, BaseViewHolder> {

        public Adapter(List<WithdrawalRechargeBean.ListBean> data) {
            super(R.layout.item_agent, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawalRechargeBean.ListBean item) {
            // A pay value of 99 renders "99元/年" and a view value of 2 renders "成为2级代理".
            helper.setText(R.id.tv_description,item.getPay_value() + "元/年");
            helper.setText(R.id.tv_money,"成为" + item.getView_value() + "级代理" );
            helper.setText(R.id.tv_des,item.getRemark());
        }
    }
}
