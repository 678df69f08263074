/*
 * Shows a paged, pull-to-refresh list of activities fetched from TkApi, and opens a tapped item's
 * URL in WebViewActivity. initData attaches the adapter to the shared activityBeanList, sets the
 * refresh and load-more listeners, and then calls autoRefresh, which runs the first fetch. Both
 * listeners change pageNum before calling getdata. getdata's callbacks then read pageNum to choose
 * which spinner to stop and whether to step the page back. pageNum is therefore the state that
 * ties all three together.
 */
package com.branotor.client.activity.activityCenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.ActivityBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.ShowPicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心
 */
public class CenterActivityActivity extends ToolbarActivity {
    /**
     * Assigned from the layout by CenterActivityActivity_ViewBinding, and initData dereferences
     * it, so binding must happen first.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared by reference with the adapter and only changed in place (clear, addAll) before
     * notifyDataSetChanged, so the adapter always sees the current rows.
     */
    private List<ActivityBean> activityBeanList=new ArrayList<>();
    private Adapter mAdapter;
    /**
     * pageNum is 1-based: 1 means a refresh and anything higher means load-more, e.g. after two
     * successful load-mores it is 3.
     */
    private int pageSize=10,pageNum=1;

    public static void show(Context context) {
        context.startActivity(new Intent(context, CenterActivityActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_center_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new Adapter(activityBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes activityBeanList directly because the adapter was built on that
                // same list.
                ActivityBean bean=activityBeanList.get(position);
                // Taps on items without a URL do nothing.
                if (!TextUtils.isEmpty(bean.getUrl())){
                    WebViewActivity.loadUrl(CenterActivityActivity.this,bean.getUrl(),bean.getActivity_name());
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting to 1 before fetching makes the callbacks call finishRefresh rather
                    // than finishLoadmore.
                    pageNum=1;
                    // Clearing first makes the fresh page 1 land in an empty list instead of after
                    // stale rows, since onSuccess only appends.
                    activityBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    getdata();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; onError steps it back, and so does an empty
                // response.
                pageNum++;
                getdata();
            }
        });
        // autoRefresh fires the refresh listener above, so this is what loads the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void getdata(){
        // The callbacks read pageNum when the response arrives, so they rely on the value set by
        // whichever listener started this request.
        addDisposable(TkApi.activityList(pageNum,pageSize).subscribeWith(new CommonSubscriber<List<ActivityBean>>() {
            @Override
            public void onSuccess(Result<List<ActivityBean>> result) {
                // The spinner to stop is chosen by page: 1 came from a refresh, anything higher
                // from load-more.
                if (pageNum==1){
                    smartRefreshLayout.finishRefresh();
                }else{
                    smartRefreshLayout.finishLoadmore();
                }
                List<ActivityBean> list=result.getData();
                // An empty later page undoes the earlier increment, so the next load-more asks for
                // the same page again; an empty page 1 stays 1.
                if (list.size()>0){
                    activityBeanList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }else if (pageNum>1){
                    pageNum--;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (pageNum==1){
                    smartRefreshLayout.finishRefresh();
                }else{
                    smartRefreshLayout.finishLoadmore();
                    // A failed load-more rolls back its increment, e.g. 3 back to 2, so the next
                    // load-more asks for page 3 again; a failed refresh keeps page 1.
                    pageNum--;
                }
            }
        }));
    }

    public class Adapter extends BaseQuickAdapter<ActivityBean,BaseViewHolder> {
        public Adapter(List<ActivityBean> list) {
            super(R.layout.item_centeractivities, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {
            helper.setText(R.id.tv_name,item.getActivity_name());
            // Loads the item's cover into the pic view and passes bg_error_img to ShowPicUtil
            // along with it.
            ShowPicUtil.show(helper.getView(R.id.pic), item.getCover(), R.mipmap.bg_error_img);
        }
    }
}
