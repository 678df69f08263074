/*
 * Connects six views of an OrderDetailsActivity screen to the activity's fields and routes clicks
 * on ll_gooldsInfo and ll_addtionDemand to its gooldsInfo and addtionDemand methods, undoing both
 * in unbind. Lookups go through butterknife's Utils, which throws if a required id is absent or
 * has the wrong type. unbind may be called only once.
 */
package com.branotor.client.activity.userCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View view2131296545;

  private View view2131296531;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    // ll_info stays a plain View with no cast.
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.tv_waitTime = Utils.findRequiredViewAsType(source, R.id.tv_waitTime, "field 'tv_waitTime'", TextView.class);
    target.ll_orderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderInfo, "field 'll_orderInfo'", LinearLayout.class);
    target.mNestScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.mNestScrollParentLayout, "field 'mNestScrollParentLayout'", NestScrollParentLayout.class);
    target.rv_details = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rv_details'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_gooldsInfo, "method 'gooldsInfo'");
    view2131296545 = view;
    // Neither clickable view has an activity field. The two view fields exist only so unbind can
    // detach these listeners.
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
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // this.target is nulled first, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ll_info = null;
    target.tv_waitTime = null;
    target.ll_orderInfo = null;
    target.mNestScrollParentLayout = null;
    target.rv_details = null;

    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}
