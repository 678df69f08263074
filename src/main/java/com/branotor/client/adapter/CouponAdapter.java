package com.branotor.client.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.model.CouponBean;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Coupon rows: amount, name and the usage rule, which a tap on ll_rule opens and closes. A coupon
 * that is no longer available is greyed and marked.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final Set<CouponBean> expanded = new HashSet<>();

    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon, data);
    }

    /**
     * A tap on ll_rule toggles that row's rule before the caller's listener hears of it.
     */
    @Override
    public void setOnItemChildClickListener(final OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_rule) {
                    CouponBean bean = mData.get(position);
                    if (!expanded.remove(bean)) {
                        expanded.add(bean);
                    }
                    notifyItemChanged(position);
                }
                listener.onItemChildClick(adapter, view, position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        boolean isExpanded = expanded.contains(item);
        String value = valueFormat.format(item.getValue());
        helper.setText(R.id.tv_value, "¥" + value);
        helper.setText(R.id.tv_name, item.getCoupon_name());
        helper.setText(R.id.tv_rule, "支付订单时抵扣" + value + "元，每笔订单限用一张");
        helper.setGone(R.id.tv_state, !item.isAvailable());
        helper.setGone(R.id.tv_rule, isExpanded);
        helper.setImageResource(R.id.iv_arrow, isExpanded ? R.mipmap.icon_coupon_arror_top : R.mipmap.icon_coupon_arror_down);
        helper.addOnClickListener(R.id.ll_rule);
        helper.itemView.setAlpha(item.isAvailable() ? 1f : 0.5f);
    }
}
