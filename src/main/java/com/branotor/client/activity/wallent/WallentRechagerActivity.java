/*
 * Lists the recharge options returned by TkApi.getData(2) and opens WallentPayActivity for the one
 * tapped. Loading runs only through the SmartRefreshLayout refresh listener. initWidget ends with
 * autoRefresh, which runs that listener, and each refresh empties rechargeList and fetches the
 * whole list again in one request, with load-more turned off.
 */
package com.branotor.client.activity.wallent;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.WithdrawalRechargeBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */

public class WallentRechagerActivity extends ToolbarActivity {

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView mRecyclerView;
    private Adapter adapter;
    /**
     * Shared with the adapter by reference, so positions in the click handler index straight into
     * it.
     */
    private List<WithdrawalRechargeBean.ListBean> rechargeList = new ArrayList<>();
    /**
     * Holds the last response received by getData.
     */
    private WithdrawalRechargeBean withdrawalRechargeBean;

    public static void show(Context context) {
        Intent intent = new Intent(context, WallentRechagerActivity.class);
        context.startActivity(intent);
    }

    public class Adapter extends BaseQuickAdapter<WithdrawalRechargeBean.ListBean, BaseViewHolder> {
        public Adapter(List<WithdrawalRechargeBean.ListBean> list) {
            super(R.layout.item_mydrivers, list);
        }

        /**
         * Shows the remark and view_value, while the amount passed on to payment is pay_value,
         * read in the click handler.
         */
        @Override
        protected void convert(BaseViewHolder holder, WithdrawalRechargeBean.ListBean details) {
            holder.setText(R.id.tv_description, details.getRemark());
            holder.setText(R.id.tv_money, details.getView_value());
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallent_rechager;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        adapter = new Adapter(rechargeList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // All options arrive in one response, so paging is off.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request stops a refresh from appending a second copy of the
                // list.
                rechargeList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawalRechargeBean.ListBean bean = rechargeList.get(position);
                // Opens the pay screen as a recharge (type 1) with the tapped row's pay value and
                // config id; isProxy is false, so it keeps its default button label.
                WallentPayActivity.showForRecharge(WallentRechagerActivity.this,bean.getPay_value(),bean.getData_config_id(),false);
            }
        });


        // Triggers the refresh listener above, which performs the first load.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void getData() {
        addDisposable(TkApi.getData(2).subscribeWith(new CommonSubscriber<WithdrawalRechargeBean>() {
            @Override
            public void onSuccess(Result<WithdrawalRechargeBean> result) {
                // The refresh ends before the data is checked, so the spinner stops even when the
                // list is empty; getList() must not be null here because its size is read
                // directly.
                smartRefreshLayout.finishRefresh();
                withdrawalRechargeBean = result.getData();
                if (withdrawalRechargeBean.getList().size() > 0) {
                    rechargeList.addAll(withdrawalRechargeBean.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                smartRefreshLayout.finishRefresh();
            }
        }));
    }
}
