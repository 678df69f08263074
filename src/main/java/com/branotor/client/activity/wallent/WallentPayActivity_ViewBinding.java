/*
 * Binds WallentPayActivity's views and click handlers. Each view is looked up by id in the given
 * source, or in the window's decor view for the one-argument constructor. The fields are assigned,
 * and each clickable view gets a listener that calls the matching activity method. The five
 * clickable views are kept in fields so unbind can detach their listeners, and a second call to
 * unbind throws IllegalStateException.
 */
package com.branotor.client.activity.wallent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class WallentPayActivity_ViewBinding implements Unbinder {
  private WallentPayActivity target;

  private View couponClickView;
  private View payClickView;
  private View payWechatClickView;
  private View payAliClickView;
  private View paymentClickView;

  public WallentPayActivity_ViewBinding(WallentPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallentPayActivity_ViewBinding(final WallentPayActivity target, View source) {
    this.target = target;

    View view;
    // The amount label is the view with id tv_money, not an id named after the field.
    target.tv_payMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_payMoney'", TextView.class);
    target.iv_payWechat = Utils.findRequiredViewAsType(source, R.id.iv_payWechat, "field 'iv_payWechat'", ImageView.class);
    target.iv_payAli = Utils.findRequiredViewAsType(source, R.id.iv_payAli, "field 'iv_payAli'", ImageView.class);
    // The coupon row is both a field and a click target, so it is found once, cast, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'switchCoupon'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    couponClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on pay does not start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCoupon();
      }
    });
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // The pay button is found under id pay and cast to TextView because initWidget changes its
    // label.
    view = Utils.findRequiredView(source, R.id.pay, "field 'tv_pay' and method 'pay'");
    target.tv_pay = Utils.castView(view, R.id.pay, "field 'tv_pay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // The WeChat and Alipay containers have no field; only their clicks are bound, and the
    // activity swaps the check icons itself.
    view = Utils.findRequiredView(source, R.id.fl_payWechat, "method 'payWechat'");
    payWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_payAli, "method 'payAli'");
    payAliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payAli();
      }
    });
    // Opens the payment agreement page through the activity's paymentxieyi.
    view = Utils.findRequiredView(source, R.id.paymentxieyi, "method 'paymentxieyi'");
    paymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentxieyi();
      }
    });
  }

  @Override
  public void unbind() {
    WallentPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the six view fields so the activity keeps no references to the views after unbinding.
    target.tv_payMoney = null;
    target.iv_payWechat = null;
    target.iv_payAli = null;
    target.ll_coupon = null;
    target.tv_coupon = null;
    target.tv_pay = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    payWechatClickView.setOnClickListener(null);
    payWechatClickView = null;
    payAliClickView.setOnClickListener(null);
    payAliClickView = null;
    paymentClickView.setOnClickListener(null);
    paymentClickView = null;
  }
}
