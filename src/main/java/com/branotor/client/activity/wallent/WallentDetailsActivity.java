/*
 * Lists wallet transactions page by page from TkApi.detail, pageSize rows at a time, with
 * pull-to-refresh and load-more. autoRefresh at the end of initWidget triggers the refresh
 * listener, which clears the list, sets pageNum to 1 and calls getData. The first load therefore
 * takes the same path as a manual refresh. Responses are appended to wallentDetailsList, which the
 * inner Adapter renders directly. Each row shows the remark, the time and an amount whose sign and
 * color come from the flag field.
 */
package com.branotor.client.activity.wallent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.MyMathUtil;
import boby.com.common.utils.ScreenSizeUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.WallentDetails;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class WallentDetailsActivity extends ToolbarActivity {
    public static void show(Context context) {
        Intent intent = new Intent(context, WallentDetailsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapter wraps wallentDetailsList itself, so appending to that list and calling
        // notifyDataSetChanged updates the screen.
        adapter = new Adapter(wallentDetailsList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first and resetting pageNum to 1 makes the response replace the rows,
                // and makes getData end the refresh state rather than load-more.
                wallentDetailsList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The increment happens before the request; the callbacks undo it when the page is
                // empty or fails.
                pageNum++;
                getData();
            }
        });
        // Starts the refresh, which calls onRefresh and performs the first fetch. That is why
        // getData is not called directly here.
        smartRefreshLayout.autoRefresh();
    }

    void getData() {
        // Requests page pageNum of pageSize rows, with null for the last two arguments.
        addDisposable(TkApi.detail(pageNum, pageSize, null, null).subscribeWith(new CommonSubscriber<List<WallentDetails>>() {
            @Override
            public void onSuccess(Result<java.util.List<WallentDetails>> t) {
                // pageNum 1 means this response ends a refresh; any higher value means it ends a
                // load-more.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                List<WallentDetails> list = t.getData();
                if (list.size() > 0) {
                    wallentDetailsList.addAll(list);
                } else if (pageNum > 1) {
                    // An empty later page undoes the increment. For example, page 4 returns nothing,
                    // pageNum drops to 3, and the next load-more asks for 4 again.
                    pageNum--;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed later page steps pageNum back. For example, a load-more from 3 to 4
                // fails, pageNum returns to 3, and the next pull-up asks for 4 again.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                    pageNum--;
                }
            }
        }));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallent_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * An inner class, so it can reach the activity's context for the dp conversion.
     */
    public class Adapter extends BaseQuickAdapter<WallentDetails, BaseViewHolder> {
        public Adapter(List<WallentDetails> wallentModels) {
            super(R.layout.item_wallentdetails, wallentModels);
        }

        @Override
        protected void convert(BaseViewHolder helper, WallentDetails item) {
            // The margin is set on every bind, not only for the first row, because row views are
            // recycled. A view that once showed position 0 would otherwise keep its extra margin
            // elsewhere.
            final View view = helper.getView(R.id.root);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (helper.getAdapterPosition() == 0) {
                // Converts 6 dp to pixels for the current screen density.
                layoutParams.topMargin = ScreenSizeUtils.dip2px(WallentDetailsActivity.this.context, 6.0F);
            } else {
                layoutParams.topMargin = 0;
            }
            view.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_description, item.getRemark());
            helper.setText(R.id.tv_date, item.getCreate_time());
            // The amount is formatted first and the sign is added afterwards, so the displayed
            // sign comes only from flag.
            String moneyStr = MyMathUtil.doubleTwo(Double.valueOf(item.getValue()));
            // Flag "0" gets "+" and the first color. Any other flag, including null, gets "-" and
            // the second color.
            if (TextUtils.equals(item.getFlag(), "0")) {
                helper.setTextColor(R.id.tv_money, Color.parseColor("#00BB91"));
                moneyStr = "+" + moneyStr;
            } else {
                helper.setTextColor(R.id.tv_money, Color.parseColor("#FF852B"));
                moneyStr = "-" + moneyStr;
            }
            helper.setText(R.id.tv_money, moneyStr);
        }
    }

    /**
     * Shared with the adapter. The refresh listener clears it and onSuccess appends to it.
     */
    private List<WallentDetails> wallentDetailsList = new ArrayList<>();
    private Adapter adapter;
    private int pageSize = 10;
    /**
     * 1-based number of the last page requested.
     */
    private int pageNum = 1;
}
