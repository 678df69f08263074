/*
 * Wires the billing details screen to its layout. The constructor looks up seventeen views into
 * the activity's package-private fields and sets click handlers on two more views that call payNow
 * and rule. unbind nulls those fields and removes both listeners, so afterwards the activity must
 * not touch the views, since refreshView would hit null fields. Binding must therefore happen
 * before the activity's data load reaches refreshView.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  private BillingDetailsActivity target;

  private View payNowView;
  private View ruleView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingDetailsActivity_ViewBinding(final BillingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class. The layout must therefore contain each of these views with a matching type. The
    // quoted text only names the field in that error.
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_start_price = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", TextView.class);
    target.tv_mileage_fee = Utils.findRequiredViewAsType(source, R.id.tv_mileage_fee, "field 'tv_mileage_fee'", TextView.class);
    target.tv_time_consuming = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming, "field 'tv_time_consuming'", TextView.class);
    target.tv_loading_fee = Utils.findRequiredViewAsType(source, R.id.tv_loading_fee, "field 'tv_loading_fee'", TextView.class);
    target.tv_discharge_fee = Utils.findRequiredViewAsType(source, R.id.tv_discharge_fee, "field 'tv_discharge_fee'", TextView.class);
    target.tv_start_price_old = Utils.findRequiredViewAsType(source, R.id.tv_start_price_old, "field 'tv_start_price_old'", TextView.class);
    target.tv_mileage_fee_old = Utils.findRequiredViewAsType(source, R.id.tv_mileage_fee_old, "field 'tv_mileage_fee_old'", TextView.class);
    target.tv_time_consuming_old = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming_old, "field 'tv_time_consuming_old'", TextView.class);
    target.rl_start_price_old = Utils.findRequiredViewAsType(source, R.id.rl_start_price_old, "field 'rl_start_price_old'", RelativeLayout.class);
    target.rl_mileage_fee_old = Utils.findRequiredViewAsType(source, R.id.rl_mileage_fee_old, "field 'rl_mileage_fee_old'", RelativeLayout.class);
    target.rl_time_consuming_old = Utils.findRequiredViewAsType(source, R.id.rl_time_consuming_old, "field 'rl_time_consuming_old'", RelativeLayout.class);
    target.tv_factPrice = Utils.findRequiredViewAsType(source, R.id.tv_factPrice, "field 'tv_factPrice'", TextView.class);
    target.tv_speed_fee = Utils.findRequiredViewAsType(source, R.id.tv_speed_fee, "field 'tv_speed_fee'", TextView.class);
    // The views are kept in fields solely so unbind can detach their listeners. The debouncing
    // listener drops rapid repeat taps, which keeps one quick double tap from opening the wallet
    // screen twice.
    view = Utils.findRequiredView(source, R.id.payNow, "method 'payNow'");
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "method 'rule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
  }

  @Override
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_distance = null;
    target.tv_duration = null;
    target.tv_volume = null;
    target.tv_weight = null;
    target.tv_start_price = null;
    target.tv_mileage_fee = null;
    target.tv_time_consuming = null;
    target.tv_loading_fee = null;
    target.tv_discharge_fee = null;
    target.tv_start_price_old = null;
    target.tv_mileage_fee_old = null;
    target.tv_time_consuming_old = null;
    target.rl_start_price_old = null;
    target.rl_mileage_fee_old = null;
    target.rl_time_consuming_old = null;
    target.tv_factPrice = null;
    target.tv_speed_fee = null;

    // Removing the listeners drops the handlers' references to the activity held by these views.
    payNowView.setOnClickListener(null);
    payNowView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
