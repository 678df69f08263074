/*
 * Binds OrderDetailsActivity2's annotated fields and click handlers to views found under a root
 * view, and undoes this on unbind. The constructor looks up each required view by id and stores it
 * in the activity's field. It then attaches debouncing click listeners to the three clickable
 * views and keeps those views so unbind can detach them. unbind clears the target first, so a
 * second call throws.
 */
package com.branotor.client.activity.userCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;

public class OrderDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private OrderDetailsActivity2 target;

  /**
   * Holds this click view so unbind can remove its listener.
   */
  private View view2131296545;

  private View view2131296531;

  private View view2131296901;

  @UiThread
  public OrderDetailsActivity2_ViewBinding(OrderDetailsActivity2 target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity2_ViewBinding(final OrderDetailsActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is not found or the view has a
    // different type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tv_waitDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_waitDriverTime, "field 'tv_waitDriverTime'", TextView.class);
    target.ll_orderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderInfo, "field 'll_orderInfo'", LinearLayout.class);
    target.mNestScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.mNestScrollParentLayout, "field 'mNestScrollParentLayout'", NestScrollParentLayout.class);
    // ll_info2 is declared as a plain View, so no type check is needed.
    target.ll_info2 = Utils.findRequiredView(source, R.id.ll_info2, "field 'll_info2'");
    target.rv_details = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rv_details'", RecyclerView.class);
    target.tv_waitTime = Utils.findRequiredViewAsType(source, R.id.tv_waitTime, "field 'tv_waitTime'", TextView.class);
    target.tv_timeTip = Utils.findRequiredViewAsType(source, R.id.tv_timeTip, "field 'tv_timeTip'", TextView.class);
    target.tv_waitTip1 = Utils.findRequiredViewAsType(source, R.id.tv_waitTip1, "field 'tv_waitTip1'", TextView.class);
    target.tv_waitTip2 = Utils.findRequiredViewAsType(source, R.id.tv_waitTip2, "field 'tv_waitTip2'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_tipinfo = Utils.findRequiredViewAsType(source, R.id.tv_tipinfo, "field 'tv_tipinfo'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gooldsInfo, "method 'gooldsInfo'");
    view2131296545 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gooldsInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addtionDemand, "method 'addtionDemand'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addtionDemand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderCancel, "method 'cancel'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity2 target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.mapView = null;
    target.tv_waitDriverTime = null;
    target.ll_orderInfo = null;
    target.mNestScrollParentLayout = null;
    target.ll_info2 = null;
    target.rv_details = null;
    target.tv_waitTime = null;
    target.tv_timeTip = null;
    target.tv_waitTip1 = null;
    target.tv_waitTip2 = null;
    target.tv_order = null;
    target.tv_tipinfo = null;
    target.iv_head = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
