/*
 * Shows a bottom-anchored, full-width popup summarizing loading fees from an
 * OrderGoodsLoadingFeeBean and lets the user start payment. The constructor stores the bean and
 * listener before building the view, because initPopWindow reads the bean once to fill the text;
 * later changes to the bean do not update the shown figures. The pay button closes the popup and
 * then passes the same bean to ClickLister.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;

import com.branotor.client.R;
import com.branotor.client.model.OrderGoodsLoadingFeeBean;

public class OrderGoodsLoadingPop {
    private CommonPopupWindow commonPopupWindow;
    private OrderGoodsLoadingFeeBean orderGoodsLoadingFeeBean;

    public interface ClickLister {
        void onPayFee(OrderGoodsLoadingFeeBean item);
    }

    private ClickLister orderGoodsLoadingLister;

    public OrderGoodsLoadingPop(Context context, OrderGoodsLoadingFeeBean orderGoodsLoadingFeeBean, ClickLister orderGoodsLoadingLister) {
        this.orderGoodsLoadingFeeBean = orderGoodsLoadingFeeBean;
        this.orderGoodsLoadingLister = orderGoodsLoadingLister;
        initPopWindow(context);
    }

    private void initPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_order_loading_fee, null);
        TextView tv_outtime_fee = view.findViewById(R.id.tv_outTimeFee);
        TextView tv_otherFee = view.findViewById(R.id.tv_otherFee);
        TextView tv_total_fee = view.findViewById(R.id.tv_unloading_total_fee);

        // Each amount is the getter's value with the 元 suffix appended; for example, a timeout fee
        // of 12.5 reads "12.5元". A null bean throws here.
        tv_outtime_fee.setText(orderGoodsLoadingFeeBean.getTimeout_fee() + "元");
        tv_otherFee.setText(orderGoodsLoadingFeeBean.getExtra_fee() + "元");
        tv_total_fee.setText(orderGoodsLoadingFeeBean.getPay_fee() + "元");

        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setAnimationStyle(R.style.anim_menu_choeseDate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.6f)
                .setView(view)
                .create();
        view.findViewById(R.id.tv_payFee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying the listener; with a null listener the button only
                // closes the popup.
                commonPopupWindow.dismiss();
                if (orderGoodsLoadingLister != null) {
                    orderGoodsLoadingLister.onPayFee( orderGoodsLoadingFeeBean);
                }

            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
    }

    public void show(View parentView) {
        commonPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Public so the caller can close the popup itself; the listener receives only the bean, not
     * this object.
     */
    public void dismiss() {
        commonPopupWindow.dismiss();
    }
}
