/*
 * Shows a paged list of sub-orders for one status, fetched through TkApi into orderList, which the
 * adapter wraps directly. Refresh, delete, cancel and updateOrderList all follow the same order of
 * steps: set pageNum to 1, clear the list, notify the adapter, then call getData. Load-more only
 * increments pageNum. getData appends each page and steps pageNum back when a later page is empty
 * or fails, so the next load-more asks for that page again. Row taps route by order_status,
 * pay_status and type to billing, waiting or detail screens, or to a dialog that extends or
 * cancels the order.
 */
package com.branotor.client.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.orders.EvaluationOrderActivity;
import com.branotor.client.activity.orders.OrderFlowDetailActivity;
import com.branotor.client.activity.userCar.BillingDetailsActivity;
import com.branotor.client.activity.userCar.WaitOdersActivity;
import com.branotor.client.baseImpl.BaseFragment;
import com.branotor.client.model.OrderListBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Built in initWidget over orderList itself, so changes to the list reach the screen only
     * after a notify call.
     */
    private Adapter adapter;
    /**
     * Shared with the adapter and only ever cleared or appended to, never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<OrderListBean> orderList = new ArrayList<>();
    /**
     * Rows requested per page.
     */
    private int pageSize = 10;
    /**
     * One-based page the next getData call asks for; it is also read in the callbacks to pick
     * which refresh indicator to finish.
     */
    private int pageNum = 1;
    /**
     * Sentinel that blocks getData until initWidget reads the real status from the arguments.
     */
    private int status = -1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Stores the status in the fragment arguments rather than a field, so it is still there when
     * the fragment is recreated.
     */
    public static OrderFragment getInstance(int status) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Falls back to 0 when no status was stored; after this line getData only stays blocked if
        // -1 itself was passed.
        status = getArguments().getInt("status", 0);
        rv_content.setNestedScrollingEnabled(false);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new Adapter(orderList);
        rv_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions index orderList directly. The adapter wraps this same list, so they
                // stay aligned only while every change to it is followed by a notify.
                OrderListBean Itembean = orderList.get(position);
                // All three values arrive as strings; parseInt throws NumberFormatException on
                // null or non-numeric text.
                int type = Integer.parseInt(Itembean.getType());
                int order_status = Integer.parseInt(Itembean.getOrder_status());
                int pay_status = Integer.parseInt(Itembean.getPay_status());
                // Example routes: status 2 with pay_status 1 opens the carpool waiting flow, and
                // status 2 unpaid opens billing. Status 3 with type 2 opens the carpool flow, and
                // status 3 with any type other than 1 or 2 does nothing. Status 7 opens the
                // extend/cancel dialog, and 4, 5, 6, 8 or any other value open the order flow
                // detail.
                switch (order_status) {
                    case 1:
                        // Both branches open the same billing screen, so status 1 reaches billing
                        // whether or not it is paid.
                        if (pay_status == 1) {
                            BillingDetailsActivity.show(getActivity(), Itembean.getOrder_sub_id());
                        } else {
                            BillingDetailsActivity.show(getActivity(), Itembean.getOrder_sub_id());
                            //没有支付跳转计费详情
                        }
                        break;
                    case 2:
                        if (pay_status == 1) {
                            WaitOdersActivity.showForCarpool(getActivity(), Itembean.getOrder_sub_id());
                            //拼车跳转到拼车流程页面
                        } else {
                            BillingDetailsActivity.show(getActivity(), Itembean.getOrder_sub_id());
                        }
                        break;
                    case 3:
                        if (type == 1) {
                            //特惠接单跳转流程页面
                            WaitOdersActivity.show(getActivity(), Itembean.getOrder_sub_id(), Itembean.getCreate_time());
                        } else if (type == 2) {
                            //拼单接单页面跳转拼单等待流程
                            WaitOdersActivity.showForCarpool(getActivity(), Itembean.getOrder_sub_id());
                        }
                        break;
                    case 7:
                        //显示延长订单
                        showOrderCarryOn(Itembean.getOrder_id(), Itembean.getOrder_sub_id());
                        break;
                    default:
                        OrderFlowDetailActivity.show(getActivity(), Itembean.getOrder_sub_id());
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only views registered with addOnClickListener in convert reach this listener.
                int id = view.getId();
                OrderListBean bean = orderList.get(position);
                switch (id) {
                    case R.id.tv_order_phone:

                        // Covers null as well as an empty string, so a missing number shows a
                        // toast instead of building a bare "tel:" URI.
                        if (TextUtils.isEmpty(bean.getDriver_mobile())) {
                            MyApplication.showToast("暂未有司机联系方式");
                        } else {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + bean.getDriver_mobile());
                            intent.setData(data);
                            startActivity(intent);
                        }

                        break;
                    case R.id.tv_evaluate:
                        EvaluationOrderActivity.show(getContext(), bean.getOrder_number(), bean.getDriver_id());
                        break;
                    case R.id.tv_deleted_order:
                        deletedOrder(bean.getOrder_sub_id());
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter told before the reload, so old rows do not
                // linger while page 1 is loading.
                orderList.clear();
                adapter.notifyDataSetChanged();
                // Must be reset before getData, which reads pageNum both for the request and in
                // its callbacks.
                pageNum = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; getData steps it back if the page comes back
                // empty or fails.
                pageNum++;
                getData();
            }
        });
    }

    /**
     * 删除订单解释
     */
    void deletedOrder(String order_sub_id) {
        // The dialog is dismissed in both the success and the error callback.
        showLoadingDialog("");
        addDisposable(TkApi.deleteOrder(order_sub_id).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                showSuccess("删除订单成功");
                // The whole list is reloaded from page 1 instead of removing one row, so the
                // paging stays in step with the server.
                pageNum = 1;
                orderList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 延长订单接口
     */
    void showOrderCarryOn(final String order_id, final String order_sub_id) {
        // The positive button extends the sub-order through orderInTurn. The negative button
        // cancels the order through cancelOrder rather than just closing the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("顺延订单")
                .setMessage("是否为此订单顺延下个时区")
                .setPositiveButton("顺延订单", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        showLoadingDialog("");
                        // Extending leaves the list as it is.
                        addDisposable(TkApi.orderInTurn(order_sub_id).subscribeWith(new CommonSubscriber() {
                            @Override
                            public void onSuccess(Result result) {
                                dismissLoadingDialog();
                                showSuccess("顺延成功");
                            }

                            @Override
                            public void onError(int code, String message) {
                                super.onError(code, message);
                                dismissLoadingDialog();
                            }
                        }));

                    }
                }).setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showLoadingDialog("");
                addDisposable(TkApi.cancelOrder(order_sub_id).subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        dismissLoadingDialog();
                        showSuccess("取消成功");
                        // Cancelling changes the order's status, so the list is rebuilt from page
                        // 1.
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                        pageNum = 1;
                        getData();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dismissLoadingDialog();
                    }
                }));
            }
        }).show();
    }

    /**
     * Public way to reload from scratch; initData also uses it for the first load.
     */
    public void updateOrderList() {
        pageNum = 1;
        orderList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Inner class over the fragment's orderList; convert resets and sets every variable view
     * because row views are recycled.
     */
    class Adapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

        public Adapter(@Nullable List<OrderListBean> data) {
            super(R.layout.item_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean ob) {
            helper.setText(R.id.tv_order_no, ob.getOrder_number());
            helper.setText(R.id.tv_order_driver_name, ob.getDriver_name());
            helper.setText(R.id.tv_order_money, ob.getActual_price() + "元");
            helper.setText(R.id.tv_order_time, ob.getCreate_time());
            // Hidden by default on each bind; it is shown again below only for unpaid orders or
            // completed orders not yet evaluated.
            helper.setVisible(R.id.ll_action, false);

            if (TextUtils.isEmpty(ob.getDriver_mobile())) {
                helper.setVisible(R.id.tv_order_phone, false);
            } else {
                helper.setVisible(R.id.tv_order_phone, true);
            }

            int order_status = Integer.parseInt(ob.getOrder_status());
            int pay_status = Integer.parseInt(ob.getPay_status());//支付状态	0->未支付；1->已支付
            // parseBoolean is true only for "true" in any case; null or any other text counts as
            // not evaluated.
            boolean isEvaluation = Boolean.parseBoolean(ob.getIs_evaluation());//false 未评价  true 已经评价
            // Example: status 2 paid with sub_order_quantity 3 shows as grouped, with quantity 1
            // as waiting to group; status 2 unpaid shows as awaiting payment.
            switch (order_status) {
                case 1:
                    helper.setText(R.id.tv_order_state, "待支付");
                    break;
                case 2:
                    if (pay_status == 1) {
                        if (ob.getSub_order_quantity() > 1) {
                            helper.setText(R.id.tv_order_state, "已拼单");
                        } else {
                            helper.setText(R.id.tv_order_state, "待拼单");
                        }

                    } else {
                        helper.setText(R.id.tv_order_state, "待支付");
                    }
                    break;
                case 3:
                    helper.setText(R.id.tv_order_state, "待接单");
                    break;
                case 4:
                    helper.setText(R.id.tv_order_state, "已接单");
                    break;
                case 5:
                    helper.setText(R.id.tv_order_state, "进行中");
                    break;
                case 6:

                    // Only a completed but unevaluated order shows the action row for this status.
                    if (isEvaluation) {
                        helper.setText(R.id.tv_order_state, "已完成");
                    } else {
                        helper.setText(R.id.tv_order_state, "待评价");
                        helper.setVisible(R.id.ll_action, true);
                    }

                    break;
                case 7:
                    helper.setText(R.id.tv_order_state, "拼单失败");
                    break;
                case 8:
                    helper.setText(R.id.tv_order_state, "取消订单");
                    break;
            }

            // Reset on every bind for the same recycling reason; only unpaid orders show delete
            // and hide evaluate.
            helper.setVisible(R.id.tv_deleted_order, false);
            // In this adapter library, setGone(id, true) makes a view visible and false removes it
            // from layout. setVisible(id, false) leaves the view invisible but still taking space.
            helper.setGone(R.id.tv_evaluate, true);
            //支付状态	0未支付
            if (pay_status == 0) {
                // Example: a paid status-6 unevaluated row ends with the action row and evaluate
                // shown and delete invisible. An unpaid row shows the action row with delete and
                // no evaluate button.
                helper.setVisible(R.id.ll_action, true);
                helper.setVisible(R.id.tv_deleted_order, true);
                helper.setGone(R.id.tv_evaluate, false);
            }

            // These registrations are what make the three views deliver clicks to
            // onItemChildClick.
            helper.addOnClickListener(R.id.tv_order_phone);
            helper.addOnClickListener(R.id.tv_evaluate);
            helper.addOnClickListener(R.id.tv_deleted_order);
        }
    }

    /**
     * Triggers the first load of page 1.
     */
    @Override
    protected void initData() {
        super.initData();
        updateOrderList();
    }

    /**
     * Does nothing while status is still the -1 sentinel.
     */
    void getData() {
        if (status == -1) return;
        addDisposable(TkApi.subOrderList(pageNum, pageSize, status).subscribeWith(new CommonSubscriber<List<OrderListBean>>() {
            @Override
            public void onSuccess(Result<List<OrderListBean>> result) {
                // Page 1 means a refresh or full reload is running; later pages mean load-more, so
                // the matching indicator is finished.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                List<OrderListBean> list = result.getData();
                // Example: if page 3 comes back empty, pageNum goes back to 2, so the next
                // load-more asks for page 3 again. An empty page 1 leaves the list empty with
                // pageNum at 1.
                if (list.size() > 0) {
                    orderList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed page 1 keeps pageNum at 1; a failed later page is rolled back so it can
                // be retried.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                    pageNum--;
                }
            }
        }));
    }
}
