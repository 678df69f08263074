/*
 * Connects a UserCarActivity to its layout. Four views found by id go into its fields, and clicks
 * on two views call setAppointTime and confimOrder. unbind clears these fields and listeners once.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;

public class UserCarActivity_ViewBinding implements Unbinder {
  private UserCarActivity target;

  private View view2131296532;

  private View view2131296904;

  public UserCarActivity_ViewBinding(UserCarActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a mismatched view type throws at once rather than
   * leaving the field null.
   */
  public UserCarActivity_ViewBinding(final UserCarActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tv_appointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointTime, "field 'tv_appointTime'", TextView.class);
    target.cb_need_invoice = Utils.findRequiredViewAsType(source, R.id.cb_need_invoice, "field 'cb_need_invoice'", CheckBox.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    view = Utils.findRequiredView(source, R.id.ll_appointTime, "method 'setAppointTime'");
    // Held so unbind can remove the listener.
    view2131296532 = view;
    // Repeat taps that arrive too close together are dropped, so a quick double tap opens the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAppointTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_confim, "method 'confimOrder'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confimOrder();
      }
    });
  }

  @Override
  public void unbind() {
    UserCarActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tv_appointTime = null;
    target.cb_need_invoice = null;
    target.ll_info = null;

    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
