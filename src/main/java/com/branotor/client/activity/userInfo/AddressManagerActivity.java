/*
 * Shows a paged list of addresses fetched through TkApi, lets the user make one the default or
 * delete it, and either hands a tapped address back to the caller or opens the editor for it.
 * initWidget wires the list, the row and button taps, and pull-to-refresh and load-more; initData
 * loads page 1. getAddressList appends each page to addressBeans, the same list the adapter
 * displays, and pageNum holds the page last asked for. Setting a default, deleting, refreshing, or
 * an OK result from the editor with request code 100 or 101 each clears the list, resets pageNum
 * to 1 and reloads.
 */
package com.branotor.client.activity.userInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AddressBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends ToolbarActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    /**
     * pageSize is sent unchanged with every request; pageNum is 1-based and picks both the page to
     * fetch and which loading indicator to stop.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * The adapter holds this same list, so addAll or clear here followed by notifyDataSetChanged
     * is how rows change, and tap handlers index into it by adapter position.
     */
    private List<AddressBean> addressBeans = new ArrayList<>();
    Adapter adapter;
    /**
     * True only when started through showForSwitchAddress; it turns a row tap into returning that
     * address instead of editing it.
     */
    private boolean isSwitchAddress = false;

    public static void show(Context context) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result: a row tap finishes it with RESULT_OK and the tapped
     * AddressBean in the "addressBean" extra.
     */
    public static void showForSwitchAddress(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        intent.putExtra("isSwitchAddress", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Launches through show carry no extra, so the default false keeps the editing behaviour.
        isSwitchAddress = getIntent().getBooleanExtra("isSwitchAddress", false);

        // Passing addressBeans in makes it the adapter's data, so both stay the same list for the
        // activity's lifetime.
        adapter = new Adapter(addressBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = addressBeans.get(position);
                if(isSwitchAddress) {
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Request code 101 makes onActivityResult reload the whole list once the
                    // editor returns RESULT_OK.
                    EditAddressActivity.showForEditAddress(AddressManagerActivity.this, 101, addressBean);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = addressBeans.get(position);
                // Only the two child views registered in Adapter.convert raise this callback; any
                // other id falls through and does nothing.
                switch (view.getId()) {
                    case R.id.tv_defalut:
                        setDefaultAddress(addressBean.getAddress_id());
                        break;
                    case R.id.tv_deleted:
                        deletedAddress(addressBean.getAddress_id());
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list before the reload stops the new page 1 from being appended
                // below the old rows.
                addressBeans.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getAddressList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; getAddressList rolls it back if the
                // page comes back empty or the call fails.
                pageNum++;
                getAddressList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        pageNum = 1;
        getAddressList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.tv_add_address})
    void addAddress() {
        EditAddressActivity.show(this, 100);
    }

    /**
     * Fetches page pageNum and appends it; callers clear addressBeans before asking for page 1,
     * because this method only ever adds rows.
     */
    void getAddressList() {
        showLoadingDialog("");
        addDisposable(TkApi.getAddressList(pageNum, pageSize).subscribeWith(new CommonSubscriber<List<AddressBean>>() {
            @Override
            public void onSuccess(Result<List<AddressBean>> result) {
                dismissLoadingDialog();
                // pageNum 1 means a first load or pull-to-refresh, anything higher a load-more, so
                // exactly the indicator that was started is stopped.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                if (result.getData().size() > 0) {
                    addressBeans.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else if (pageNum > 1) {
                    // An empty page means there is no more data, so step back. For example, an
                    // empty page 3 leaves pageNum at 2, and the next load-more asks for page 3
                    // again. An empty page 1 stays 1.
                    pageNum--;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                    // A failed load-more steps the page back, e.g. a failed page 3 leaves pageNum
                    // at 2, so the next load-more asks for page 3 again.
                    pageNum--;
                }

            }
        }));
    }

    /**
     * After success the list is reloaded from page 1 so every row's default marker matches the
     * server.
     */
    void setDefaultAddress(String addressId) {
        showLoadingDialog("");
        addDisposable(TkApi.setDefaultAddress(addressId).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                showSuccess("设置成功");
                addressBeans.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getAddressList();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Deletes one address and, on success, reloads from page 1 so the removed row disappears and
     * later pages shift correctly.
     */
    void deletedAddress(String addressId) {
        showLoadingDialog("");
        addDisposable(TkApi.deleteAddress(addressId).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                showSuccess("删除成功");
                addressBeans.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getAddressList();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from the add button and 101 from editing a row; any other code, or a
        // result that is not RESULT_OK, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            Log.d("请求码", requestCode + "");
            if (requestCode == 100) {
                addressBeans.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getAddressList();
            } else if (requestCode == 101) {
                addressBeans.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getAddressList();
            }
        }
    }

    /**
     * Binds one address per row using item_address_list and registers its set-default and delete
     * buttons for child-click callbacks.
     */
    class Adapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
        public Adapter(@Nullable List<AddressBean> data) {
            super(R.layout.item_address_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean addressBean) {
            helper.setText(R.id.tv_name, addressBean.getName());
            helper.setText(R.id.tv_phone, addressBean.getPhone());
            helper.setText(R.id.tv_adress, addressBean.getAddress());
            // Boolean.parseBoolean yields true only for "true" in any case, so any other value,
            // including null, keeps the set-default button visible.
            if (Boolean.parseBoolean(addressBean.getIs_default())) {
                helper.setGone(R.id.tv_defalut, false);
            } else {
                helper.setGone(R.id.tv_defalut, true);
            }
            // Without these registrations taps on the two buttons would never reach
            // onItemChildClick.
            helper.addOnClickListener(R.id.tv_defalut);
            helper.addOnClickListener(R.id.tv_deleted);
        }
    }
}
