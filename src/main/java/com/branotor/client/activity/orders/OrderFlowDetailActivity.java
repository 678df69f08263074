/*
 * Shows one order's details, built from three requests on its orderId: the sub-order detail fills
 * the header texts and adds one row for the start point plus one per cargo destination, the order
 * flow fills a timeline list, and the pay-order detail decides whether a loading-fee popup
 * appears. The popup's pay action opens the wallet payment screen for this order. A local
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, fetches the loading
 * fee again each time the fee action arrives. The order detail and flow requests each show a
 * loading dialog and dismiss it on both success and error.
 */
package com.branotor.client.activity.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.activity.wallent.WallentPayActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.dialog.OrderGoodsLoadingPop;
import com.branotor.client.model.OrderFeeBean;
import com.branotor.client.model.OrderFlowBean;
import com.branotor.client.model.OrderGoodsLoadingFeeBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.ShowPicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFlowDetailActivity extends ToolbarActivity {

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_details)
    RecyclerView rv_details;
    private List<OrderFlowBean> orderFlowBeanList = new ArrayList<>();
    private OrderFlowAdapter orderFlowAdapter;
    @BindView(R.id.ll_details)
    LinearLayout ll_details;
    @BindView(R.id.tv_totalGoods)
    TextView tv_totalGoods;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_type)
    TextView tv_type;

    private OrderFeeBean orderFeeBean;
    private OrderGoodsLoadingPop orderGoodsLoadingPop;
    private OrderGoodsLoadingFeeBean orderGoodsLoadingFeeBean;
    private MessageReceiver mMessageReceiver;
    private String orderId;
    private String superOrderId;

    /**
     * Only orderId is put in the intent, so superOrderId reads null in initWidget when the screen
     * is started through here.
     */
    public static void show(Context context, String orderId) {
        Intent intent = new Intent(context, OrderFlowDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_flow_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessageReceiver();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        this.superOrderId = getIntent().getStringExtra("superOrderId");
        this.orderId = getIntent().getStringExtra("orderId");
        rv_details.setLayoutManager(new LinearLayoutManager(this));
        orderFlowAdapter = new OrderFlowAdapter(orderFlowBeanList);
        rv_details.setAdapter(orderFlowAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderDetail();
        getOrderFlow();
        getOrderLoadingFee();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void getOrderLoadingFee() {
        // Both flags are strings parsed with Boolean.parseBoolean, which gives true only for
        // "true" in any case and false for null or other text. For example, reimburse_immediately
        // "true" with is_pay_other "false" shows the popup, while is_pay_other "True" keeps it
        // hidden.
        addDisposable(TkApi.payOrderDetail(orderId).subscribeWith(new CommonSubscriber<OrderGoodsLoadingFeeBean>() {
            @Override
            public void onSuccess(Result<OrderGoodsLoadingFeeBean> result) {
                orderGoodsLoadingFeeBean = result.getData();
                // A fee broadcast may bring new amounts: the popup built from the fee before is
                // closed, so the next one is built from this fee.
                if (orderGoodsLoadingPop != null) {
                    orderGoodsLoadingPop.dismiss();
                    orderGoodsLoadingPop = null;
                }
                if (orderGoodsLoadingFeeBean != null) {
                    boolean is_pay_other = Boolean.parseBoolean(orderGoodsLoadingFeeBean.getIs_pay_other());
                    boolean reimburse_immediately = Boolean.parseBoolean(orderGoodsLoadingFeeBean.getReimburse_immediately());
                    if (reimburse_immediately && !is_pay_other) {
                        showOrderLoadingPop();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }));
    }

    void showOrderLoadingPop() {
        // The popup is built on the first call after the fee data arrived. Later calls reuse the
        // same instance and just show it again; new fee data drops it (getOrderLoadingFee).
        if (orderGoodsLoadingPop == null) {
            orderGoodsLoadingPop = new OrderGoodsLoadingPop(this, orderGoodsLoadingFeeBean, new OrderGoodsLoadingPop.ClickLister() {

                @Override
                public void onPayFee(OrderGoodsLoadingFeeBean feeBean) {
                    // The amount comes from the bean the popup hands back, and the order id comes
                    // from this activity.
                    String paymentPrice = feeBean.getPay_fee();
                    WallentPayActivity.showForAngent(OrderFlowDetailActivity.this, paymentPrice, orderId);

                }
            });
        }
        orderGoodsLoadingPop.show(nestedScrollView);
    }

    void getOrderFlow() {
        showLoadingDialog("");
        addDisposable(TkApi.orderFlow(orderId).subscribeWith(new CommonSubscriber<List<OrderFlowBean>>() {
            @Override
            public void onSuccess(Result<List<OrderFlowBean>> result) {
                dismissLoadingDialog();
                List<OrderFlowBean> data = result.getData();
                // orderFlowBeanList is the same list the adapter was built with in initWidget, so
                // adding to it and notifying redraws the timeline. Each call appends, so rows are
                // added after any already present.
                orderFlowBeanList.addAll(data);
                orderFlowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    void getOrderDetail() {
        showLoadingDialog("");
        addDisposable(TkApi.subOrderDetail(orderId).subscribeWith(new CommonSubscriber<OrderFeeBean>() {
            @Override
            public void onSuccess(Result<OrderFeeBean> result) {
                dismissLoadingDialog();
                orderFeeBean = result.getData();
                refreshView();
                // One map is reused for every row. It is cleared before each cargo entry so no
                // keys from the row before carry over, which works because addSubOrderInfoView
                // reads the values before returning. With two cargo entries, three rows are added:
                // the start point, then the two destinations.
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "1");
                stringMap.put("address", orderFeeBean.getStart_point());
                addSubOrderInfoView(stringMap);

                for (OrderFeeBean.CargoInformationBean cargoInformationBean : orderFeeBean.getCargo_information()) {
                    stringMap.clear();
                    stringMap.put("type", "2");
                    stringMap.put("address", cargoInformationBean.getEnd_point());
                    stringMap.put("weight", cargoInformationBean.getWeight());
                    stringMap.put("volume", cargoInformationBean.getVolume());
                    addSubOrderInfoView(stringMap);

                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    void refreshView() {
        // The goods line joins weight and volume with unit suffixes, for example weight "5" and
        // volume "12" give "5吨,12方".
        tv_orderNo.setText(orderFeeBean.getOrder_number());
        tv_totalGoods.setText(orderFeeBean.getWeight() + "吨," + orderFeeBean.getVolume() + "方");
        tv_total_price.setText(orderFeeBean.getActual_price());
        // 1-专车，2-拼车，3-回头单
        switch (Integer.parseInt(orderFeeBean.getType())) {
            case 1:
                tv_type.setText("专车");
                break;
            case 2:
                tv_type.setText("拼车");
                break;
            case 3:
                tv_type.setText("回头单");
                break;
        }
    }

    void addSubOrderInfoView(Map<String, String> stringMap) {
        // Each call inflates a new row and appends it to ll_details, so the rows appear in call
        // order. Type 1 marks the loading point and hides the goods line; type 2 marks an
        // unloading point and shows weight and volume. For any other type, the unloading icon is
        // used and the goods line keeps its layout visibility.
        View subOrderInfoView = LayoutInflater.from(this).inflate(R.layout.item_orderdetails, null);
        LinearLayout ll_gooldsInfo = subOrderInfoView.findViewById(R.id.ll_gooldsInfo);
        TextView tv_goods = subOrderInfoView.findViewById(R.id.tv_goods);
        ImageView iv_point_logo = subOrderInfoView.findViewById(R.id.iv_point_logo);
        TextView tv_adress = subOrderInfoView.findViewById(R.id.tv_adress);
        int type = Integer.parseInt(stringMap.get("type"));

        iv_point_logo.setImageResource(type == 1 ? R.mipmap.icon_loading : R.mipmap.icon_unloading);
        tv_adress.setText(stringMap.get("address"));
        if (type == 1) {
            ll_gooldsInfo.setVisibility(View.GONE);
        } else if (type == 2) {
            ll_gooldsInfo.setVisibility(View.VISIBLE);
            tv_goods.setText(stringMap.get("weight") + "吨," + stringMap.get("volume") + "方");
        }
        ll_details.addView(subOrderInfoView);
    }


    /**
     * Binds one timeline row per OrderFlowBean: time, operation text, up to three pictures and the
     * connector lines around the point.
     */
    class OrderFlowAdapter extends BaseQuickAdapter<OrderFlowBean, BaseViewHolder> {
        public OrderFlowAdapter(List<OrderFlowBean> data) {
            super(R.layout.item_order_flow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderFlowBean item) {
            helper.setText(R.id.tv_time, item.getTime());
            helper.setText(R.id.tv_note, item.getOperate());
            //图片显示
            // Rows are recycled, so the pictures are hidden on every bind and shown again below.
            helper.setGone(R.id.ll_pics, false).setGone(R.id.iv_pic1, false)
                    .setGone(R.id.iv_pic2, false).setGone(R.id.iv_pic3, false);
            if (!TextUtils.isEmpty(item.getPicture())) {
                helper.setVisible(R.id.ll_pics, true);
                // The picture field is a comma-separated list. For "a,b", pictures 1 and 2 are
                // shown and picture 3 stays hidden; entries after the third are not shown.
                String[] urls = item.getPicture().split(",");
                if (urls.length > 0) {
                    helper.setVisible(R.id.iv_pic1, true);
                    ShowPicUtil.showForCenterCrop(helper.getView(R.id.iv_pic1), urls[0]);
                }
                if (urls.length > 1) {
                    helper.setVisible(R.id.iv_pic2, true);
                    ShowPicUtil.showForCenterCrop(helper.getView(R.id.iv_pic2), urls[1]);
                }
                if (urls.length > 2) {
                    helper.setVisible(R.id.iv_pic3, true);
                    ShowPicUtil.showForCenterCrop(helper.getView(R.id.iv_pic3), urls[2]);
                }
            }
            // The connector above the first row is hidden. The connector below is hidden only on the
            // last row, the first row included when it is the only one.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.line1, false);
                helper.setVisible(R.id.line2, mData.size() > 1);
            } else {
                helper.setVisible(R.id.line1, true);
                if (helper.getAdapterPosition() == mData.size() - 1) {
                    helper.setVisible(R.id.line2, false);
                } else {
                    helper.setVisible(R.id.line2, true);
                }
            }
            // Every row gets the same point background, whatever its position.
            helper.setBackgroundRes(R.id.point, R.drawable.order_point);
            helper.setText(R.id.tv_time, item.getTime());
            helper.setText(R.id.tv_note, item.getOperate());
        }
    }

    public void registerMessageReceiver() {
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        this.mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.ORDER_LOADING_FEE_MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getOrderLoadingFee();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no fee refetch runs after the screen is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }
}
