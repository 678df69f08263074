/*
 * Assigns the activity's view fields, marked with @BindView, by looking up each id under a root
 * view, and clears them again in unbind. The lookups require every view to exist with the stated
 * type.
 */
package com.branotor.client.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class OrderFlowDetailActivity_ViewBinding implements Unbinder {
  private OrderFlowDetailActivity target;

  @UiThread
  public OrderFlowDetailActivity_ViewBinding(OrderFlowDetailActivity target) {
    // With no root given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFlowDetailActivity_ViewBinding(OrderFlowDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.rv_details = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rv_details'", RecyclerView.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    target.tv_totalGoods = Utils.findRequiredViewAsType(source, R.id.tv_totalGoods, "field 'tv_totalGoods'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFlowDetailActivity target = this.target;
    // A second unbind throws, since the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rv_details = null;
    target.ll_details = null;
    target.tv_totalGoods = null;
    target.tv_total_price = null;
    target.tv_orderNo = null;
    target.tv_type = null;
  }
}
