/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more. initWidget
 * wires the adapter and listeners, then starts the first request. getData fetches page pageIndex
 * and appends it to integalDetailsList, which the adapter reads directly. It advances pageIndex
 * only while the server's record count exceeds the rows held, and a pull-to-refresh empties the
 * list and resets the page to 1 before fetching again.
 */
package com.branotor.client.activity.wallent;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.MyMathUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.IntegalDetails;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分详情
 */

public class WallentIntegalDetailsActivity extends ToolbarActivity {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    private Adapter adapter;
    /**
     * Shared with the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<IntegalDetails> integalDetailsList = new ArrayList<>();
    private int pageSize = 15;
    /**
     * One-based number of the next page to fetch; getData also uses it to tell whether a response
     * is for the first page.
     */
    private int pageIndex = 1;

    public static void show(Context context) {
        Intent intent = new Intent(context, WallentIntegalDetailsActivity.class);
        context.startActivity(intent);
    }

    public class Adapter extends BaseQuickAdapter<IntegalDetails, BaseViewHolder> {
        public Adapter(List<IntegalDetails> list) {
            super(R.layout.item_wallent_integaletails, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, IntegalDetails details) {
            View view = holder.getView(R.id.root);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Only the first row gets a 6dp top margin; the else branch resets it because row
            // views are recycled and may still carry the margin set for position 0.
            if (holder.getAdapterPosition() == 0) {
                layoutParams.topMargin = ScreenSizeUtils.dip2px(context, 6);
            } else {
                layoutParams.topMargin = 0;
            }

            String amount = MyMathUtil.doubleTwo(details.getScore());
            holder.setText(R.id.tv_note, details.getTitle());
            holder.setText(R.id.tv_money, amount);
            holder.setText(R.id.tv_time, DateUtil.long2Str(details.getCreateTime(), "yyyy.MM.dd"));
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallent_integaldetails;
    }

    @Override
    protected void initWidget() {
        super.initWidget();


        adapter = new Adapter(integalDetailsList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and resetting to page 1 before the request keeps a refresh from
                // appending page 1 after rows of later pages.
                integalDetailsList.clear();
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        // Load-more fetches pageIndex, which onSuccess has already advanced past the last page
        // received.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The spinner is shown by hand for the first load because setRefreshing(true) does not
        // call the refresh listener; the response turns it off because pageIndex is still 1.
        mSwipeRefreshLayout.setRefreshing(true);
        getData();

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void getData() {
        addDisposable(TkApi.getScoreHistoryList(pageIndex,pageSize).subscribeWith(new CommonSubscriber<List<IntegalDetails>>() {
            @Override
            public void onSuccess(Result<List<IntegalDetails>> result) {
                List<IntegalDetails> data = result.getData();
                if (data != null && data.size() > 0) {
                    integalDetailsList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
                if (pageIndex == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // With a record count of 40 and pages of 15, the list grows to 15 and then 30
                // while pageIndex goes to 2 and 3; the third page brings it to 40, which is not
                // greater than 40, so loadMoreEnd stops paging.
                if (result.getRecordCount() > integalDetailsList.size()) {
                    adapter.loadMoreComplete();
                    pageIndex++;
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (pageIndex == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // pageIndex is left unchanged, so the next load-more retries the same page.
                adapter.loadMoreFail();
            }
        }));
    }

}
