/*
 * Connects the views of an OrderDetailsActivity3 screen to that activity's fields, sends clicks on
 * nine of its views to the activity's handler methods, and reverses all of it in unbind. The
 * constructor looks up each id under one root view through butterknife's Utils. Utils casts each
 * view to its field's type and throws, quoting the given description, if a view is absent or of
 * the wrong type. Clickable views are kept in this object's own fields so unbind can detach their
 * listeners. Binding must happen after the activity's layout is in place, and unbind may run only
 * once.
 */
package com.branotor.client.activity.userCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.hedgehog.ratingbar.RatingBar;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;

public class OrderDetailsActivity3_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a null here is how a second unbind call is
   * detected.
   */
  private OrderDetailsActivity3 target;

  /**
   * Each view field of this kind holds one view that received a click listener, so unbind can
   * remove that listener later. Views that are only assigned to activity fields need no slot here.
   */
  private View view2131296900;

  private View view2131296324;

  private View view2131296627;

  private View view2131296775;

  private View view2131296545;

  private View view2131296531;

  private View view2131296322;

  private View view2131296424;

  private View view2131296901;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   * Called before the content view is set, the required lookups would throw.
   */
  public OrderDetailsActivity3_ViewBinding(OrderDetailsActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity3_ViewBinding(final OrderDetailsActivity3 target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast when the activity also has a field for
    // it, saved for unbind, then given its listener.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.ll_orderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderInfo, "field 'll_orderInfo'", LinearLayout.class);
    target.mNestScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.mNestScrollParentLayout, "field 'mNestScrollParentLayout'", NestScrollParentLayout.class);
    // Kept as a plain View, so no type check or cast is applied.
    target.ll_info2 = Utils.findRequiredView(source, R.id.ll_info2, "field 'll_info2'");
    target.rv_details = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rv_details'", RecyclerView.class);
    target.tv_waitTime = Utils.findRequiredViewAsType(source, R.id.tv_waitTime, "field 'tv_waitTime'", TextView.class);
    target.tv_timeTip = Utils.findRequiredViewAsType(source, R.id.tv_timeTip, "field 'tv_timeTip'", TextView.class);
    target.tv_waitTip1 = Utils.findRequiredViewAsType(source, R.id.tv_waitTip1, "field 'tv_waitTip1'", TextView.class);
    target.tv_waitTip2 = Utils.findRequiredViewAsType(source, R.id.tv_waitTip2, "field 'tv_waitTip2'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'tv_order'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    view2131296900 = view;
    // The listener calls through the final target parameter, not this.target, so it keeps reaching
    // the activity after unbind nulls the field. That is why unbind also removes the listener from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order();
      }
    });
    target.tv_tipinfo = Utils.findRequiredViewAsType(source, R.id.tv_tipinfo, "field 'tv_tipinfo'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_carno = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'tv_carno'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_lastdesc = Utils.findRequiredViewAsType(source, R.id.tv_lastdesc, "field 'tv_lastdesc'", TextView.class);
    target.ll_pics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'll_pics'", LinearLayout.class);
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    target.colDriver = Utils.findRequiredViewAsType(source, R.id.colDriver, "field 'colDriver'", TextView.class);
    target.colDriver2 = Utils.findRequiredViewAsType(source, R.id.colDriver2, "field 'colDriver2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'cancelOrder' and method 'cancelOrder'");
    target.cancelOrder = Utils.castView(view, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.oredrEvaluation, "field 'oredrEvaluation' and method 'oredrEvaluation'");
    target.oredrEvaluation = Utils.castView(view, R.id.oredrEvaluation, "field 'oredrEvaluation'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oredrEvaluation();
      }
    });
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'payOrder'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", TextView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
    target.tv_gooldsInfo = Utils.findRequiredViewAsType(source, R.id.tv_gooldsInfo, "field 'tv_gooldsInfo'", TextView.class);
    target.tv_addtionDemand = Utils.findRequiredViewAsType(source, R.id.tv_addtionDemand, "field 'tv_addtionDemand'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // Bound for its click only. The activity gets no field for this view, so the saved reference
    // is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_gooldsInfo, "method 'gooldsInfo'");
    view2131296545 = view;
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
    view = Utils.findRequiredView(source, R.id.callDriver, "method 'callDriver'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_colDriver, "method 'colDriver'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colDriver();
      }
    });
    // tv_orderCancel calls cancel, a separate handler from the cancelOrder one bound above.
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
  public void unbind() {
    // The field is cleared before any other work, so a repeated call finds null and throws instead
    // of clearing twice.
    OrderDetailsActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding none of the bound views.
    target.mapView = null;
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
    target.tv_name = null;
    target.tv_carno = null;
    target.tv_type = null;
    target.tv_lastdesc = null;
    target.ll_pics = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.colDriver = null;
    target.colDriver2 = null;
    target.cancelOrder = null;
    target.oredrEvaluation = null;
    target.toPay = null;
    target.tv_gooldsInfo = null;
    target.tv_addtionDemand = null;
    target.ratingBar = null;

    // Each stored clickable view loses its listener, so later clicks no longer reach the
    // activity's handlers; then the reference itself is released.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
