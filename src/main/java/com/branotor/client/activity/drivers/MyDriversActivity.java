/*
 * Shows a paged list of the user's saved drivers, with pull-to-refresh, load-more, and removal by
 * long press. Refresh and load-more set pageIndex and call getData. getData's callback appends to
 * the same draverBeanList that the adapter renders, so the list, pageIndex and the adapter are
 * shared state. deleteDriver, on success, triggers a refresh that clears the list and reloads from
 * page one.
 */
package com.branotor.client.activity.drivers;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.DraverBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class MyDriversActivity extends ToolbarActivity {
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * The activity owns this list and passes it by reference to the adapter. Every change must be
     * followed by a notify call so the RecyclerView redraws.
     */
    private List<DraverBean> draverBeanList = new ArrayList<>();
    private Adapter adapter;
    /**
     * Rows requested per page. pageIndex starts at one and is the page the next getData call asks
     * for.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyDriversActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mydrivers;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the network calls run directly from the activity.
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        adapter = new Adapter(draverBeanList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh clears the rows and notifies the adapter before the request, so stale rows are
        // gone even if the request fails. It also restarts paging at page one.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                draverBeanList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page before requesting it. getData steps back if that page
                // comes back empty or fails.
                pageIndex++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Returning true consumes the long press, so it is not also reported as a click.
        // Confirming removes the driver at the pressed position, using its driver id.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否不再收藏此司机")
                    .setNegativeButton("再想想", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("取消收藏", (dialog, which) -> {
                        deleteDriver(draverBeanList.get(position).getDriver_id());
                        dialog.dismiss();
                    })
                    .show();
            return true;
        });
        // Fires the refresh listener above, which performs the first load.
        smartRefreshLayout.autoRefresh();
    }

    void getData() {
        addDisposable(TkApi.myDriverList(pageIndex, pageSize)
                .subscribeWith(new CommonSubscriber<List<DraverBean>>() {
                    @Override
                    public void onSuccess(Result<List<DraverBean>> result) {
                        // The current pageIndex tells which indicator to stop. Page one came from
                        // a refresh; any later page came from load-more.
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadmore();
                        }
                        List<DraverBean> data = result.getData();
                        if (data.size() > 0) {
                            draverBeanList.addAll(data);
                        } else if (pageIndex > 1) {
                            // An empty later page marks the end. Stepping back lets the next
                            // load-more ask for the same page again.
                            pageIndex--;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // If page one fails, only the refresh indicator stops, and the list stays
                        // empty after the earlier clear. If a later page fails, the index rolls
                        // back. For example, a failed page 3 returns pageIndex to 2, so the next
                        // load-more retries page 3.
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            pageIndex--;
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                }));
    }

    void deleteDriver(String driverId) {
        addDisposable(TkApi.colDriver(driverId, false).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                showSuccess("取消收藏成功");
                // Reloading from page one makes the removed driver disappear, because the refresh
                // listener clears the list first.
                smartRefreshLayout.autoRefresh();
            }
        }));
    }

    /**
     * Binds one saved-driver row: name, plate number, vehicle dimension text and score.
     */
    public class Adapter extends BaseQuickAdapter<DraverBean, BaseViewHolder> {

        public Adapter(List<DraverBean> data) {
            super(R.layout.item_wallent_chager, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DraverBean item) {
            helper.setText(R.id.tv_name, item.getUser_name());
            helper.setText(R.id.tv_carno, item.getCar_no());
            helper.setText(R.id.tv_type, item.getCar_overall_dimension());
            RatingBar ratingBar = helper.getView(R.id.ratingBar);
            // The rating widget takes a float, so the score is cast. For example, a score of 4
            // becomes 4.0f and shows four stars.
            ratingBar.setStar((float) item.getScore());
        }
    }
}
