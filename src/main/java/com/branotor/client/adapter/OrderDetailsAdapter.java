package com.branotor.client.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.model.OrderDetailsBean;
import com.branotor.client.util.ShowPicUtil;

import java.util.List;

/**
 * The progress timeline of an order, oldest entry first: each entry's note (HTML) and up to three
 * pictures. Past entries are grey; the last one is the order's current state, drawn dark, or in the
 * brand colour once the order is finished.
 */
public class OrderDetailsAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderInfoBean, BaseViewHolder> {
    private static final int[] PICS = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3};
    private boolean isfinishOrder;

    public OrderDetailsAdapter(List<OrderDetailsBean.OrderInfoBean> data) {
        super(R.layout.item_order_flow, data);
    }

    public void setIsfinishOrder(boolean isfinishOrder) {
        this.isfinishOrder = isfinishOrder;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrderInfoBean item) {
        int position = helper.getAdapterPosition();
        boolean isLast = position == mData.size() - 1;
        helper.setText(R.id.tv_note, Html.fromHtml(item.getNote()));
        int color = !isLast ? R.color.textColorSecond : isfinishOrder ? R.color.colorPrimary : R.color.textColorPrimary;
        helper.setTextColor(R.id.tv_note, mContext.getResources().getColor(color));
        List<String> picture = item.getPicture();
        int count = picture == null ? 0 : Math.min(picture.size(), PICS.length);
        helper.setGone(R.id.ll_pics, count > 0);
        for (int i = 0; i < PICS.length; i++) {
            helper.setVisible(PICS[i], i < count);
            if (i < count) {
                ShowPicUtil.showForCenterCrop(helper.getView(PICS[i]), picture.get(i));
            }
        }
        // The connectors join the dots: none above the first entry, none below the last.
        helper.setVisible(R.id.line1, position != 0);
        helper.setVisible(R.id.line2, !isLast);
        helper.setBackgroundRes(R.id.point, R.drawable.order_point);
    }
}
