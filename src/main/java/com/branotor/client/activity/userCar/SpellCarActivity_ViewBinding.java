/*
 * Connects a SpellCarActivity to its views. The constructor looks up four views by id and stores
 * them in the activity's fields. It also makes two views call the activity's setAppointTime or
 * confimOrder when clicked. unbind undoes all of this once, clearing the fields and both click
 * listeners.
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

public class SpellCarActivity_ViewBinding implements Unbinder {
  private SpellCarActivity target;

  private View view2131296532;

  private View view2131296904;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public SpellCarActivity_ViewBinding(SpellCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws instead of leaving a
   * field null.
   */
  public SpellCarActivity_ViewBinding(final SpellCarActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tv_appointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointTime, "field 'tv_appointTime'", TextView.class);
    target.cb_need_invoice = Utils.findRequiredViewAsType(source, R.id.cb_need_invoice, "field 'cb_need_invoice'", CheckBox.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    view = Utils.findRequiredView(source, R.id.ll_appointTime, "method 'setAppointTime'");
    // Kept so unbind can detach this listener later.
    view2131296532 = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of clicks reaches
    // setAppointTime once.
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
    SpellCarActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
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
