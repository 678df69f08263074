/*
 * Finds WallentActivity's three labels and five clickable views by id and assigns the labels to
 * its fields. Each clickable view is wired to one handler: details, rechager, balanceWithdraw,
 * integalDetails and coupon. Each of these views is also kept in its own field so unbind can
 * detach its listener. unbind clears everything and throws if called a second time.
 */
package com.branotor.client.activity.wallent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class WallentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private WallentActivity target;

  /**
   * Holds the tv_details view so unbind can remove its listener. The next four fields do the same
   * for tv_rechager, tv_toWithdraw, ll_integalDetails and ll_coupon, in that order.
   */
  private View view2131296838;

  private View view2131296941;

  private View view2131296974;

  private View view2131296549;

  private View view2131296541;

  @UiThread
  public WallentActivity_ViewBinding(WallentActivity target) {
    // Searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallentActivity_ViewBinding(final WallentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, so layout
    // changes fail here at bind time.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_scrose = Utils.findRequiredViewAsType(source, R.id.tv_scrose, "field 'tv_scrose'", TextView.class);
    target.tv_couponNum = Utils.findRequiredViewAsType(source, R.id.tv_couponNum, "field 'tv_couponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'details'");
    view2131296838 = view;
    // A debouncing listener drops rapid repeat clicks, so one double tap opens a target screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechager, "method 'rechager'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toWithdraw, "method 'balanceWithdraw'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integalDetails, "method 'integalDetails'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integalDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'coupon'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallentActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
    target.tv_scrose = null;
    target.tv_couponNum = null;

    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
