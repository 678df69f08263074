/*
 * Shows a paged list of share reward records with pull-to-refresh and load-more. pageNum holds the
 * last page requested. A refresh empties the list and requests page 1, load-more increments
 * pageNum, and getData rolls it back when a later page fails or comes back empty. Results are
 * appended to wallentDetailsList, which the adapter also uses, so each change is followed by
 * notifyDataSetChanged.
 */
package com.branotor.client.activity.share;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class ShareDetailsActivity extends ToolbarActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Page size sent with every request; pageNum is 1-based.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * The same list object the adapter renders. It is only cleared or appended to, never replaced.
     */
    private List<WallentDetails> wallentDetailsList = new ArrayList();

    private Adapter adapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, ShareDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_share_details;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        adapter = new Adapter(wallentDetailsList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request starts keeps refreshed rows from being appended
                // after stale ones.
                wallentDetailsList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // This fires the refresh listener, so the first page loads through the same path as a
        // manual pull.
        smartRefreshLayout.autoRefresh();
    }

    void getData() {
        addDisposable(TkApi.detail(pageNum, pageSize, 1, null).subscribeWith(new CommonSubscriber<List<WallentDetails>>() {
            @Override
            public void onSuccess(Result<List<WallentDetails>> result) {
                // The page number tells which indicator to stop: page 1 comes from a refresh, and
                // later pages come from load-more.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                List<WallentDetails> data = result.getData();
                if (data.size() > 0) {
                    wallentDetailsList.addAll(data);
                    adapter.notifyDataSetChanged();
                } else if (pageNum > 1) {
                    // An empty page is not kept as current. E.g. if page 3 is empty, pageNum drops
                    // back to 2 and the next load-more asks for 3 again. An empty page 1 stays 1.
                    pageNum--;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed later page is rolled back so the next load-more retries it; for
                // example, a failing page 4 leaves pageNum at 3. A failed page 1 stays at 1.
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
    public BasePresenter initPresenter() {
        return null;
    }

    public class Adapter extends BaseQuickAdapter<WallentDetails, BaseViewHolder> {

        public Adapter(List<WallentDetails> data) {
            super(R.layout.item_share_details, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WallentDetails item) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.root).getLayoutParams();
            // Rows are recycled, so the margin is set on every bind: 6 dp on top of the first row
            // only, and 0 on all other rows.
            if (helper.getAdapterPosition() == 0) {
                layoutParams.topMargin = ScreenSizeUtils.dip2px(ShareDetailsActivity.this.context, 6f);
            } else {
                layoutParams.topMargin = 0;
            }
            // The value string is parsed, formatted by doubleTwo and shown with a leading plus
            // sign; a value that does not parse as a number throws here.
            String moneyValue = MyMathUtil.doubleTwo(Double.valueOf(item.getValue()));
            helper.setText(R.id.tv_note, item.getRemark())
                    .setText(R.id.tv_money, "+" + moneyValue)
                    .setText(R.id.tv_time, item.getCreate_time());
        }

    }
}
