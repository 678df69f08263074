/*
 * Connects AgentPayActivity's fields to views in the inflated layout by id and hooks the three
 * payment containers' clicks to the activity's pick methods. The constructor must run before those
 * fields are read; unbind reverses it by nulling every field and detaching the listeners.
 */
package com.branotor.client.activity.proxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class AgentPayActivity_ViewBinding implements Unbinder {
  private AgentPayActivity target;

  /**
   * Each container view is kept here only so unbind can remove its click listener.
   */
  private View view2131296431;

  private View view2131296429;

  private View view2131296430;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must already be set on
   * the activity.
   */
  public AgentPayActivity_ViewBinding(AgentPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentPayActivity_ViewBinding(final AgentPayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string is only the description used in the error raised when the id is absent or
    // the view has the wrong type.
    target.tv_paymuch = Utils.findRequiredViewAsType(source, R.id.tv_paymuch, "field 'tv_paymuch'", TextView.class);
    target.iv_payWechat = Utils.findRequiredViewAsType(source, R.id.iv_payWechat, "field 'iv_payWechat'", ImageView.class);
    target.iv_payAli = Utils.findRequiredViewAsType(source, R.id.iv_payAli, "field 'iv_payAli'", ImageView.class);
    target.iv_payBank = Utils.findRequiredViewAsType(source, R.id.iv_payBank, "field 'iv_payBank'", ImageView.class);
    // Containers are looked up as plain View since only visibility and clicks are used on them.
    view = Utils.findRequiredView(source, R.id.fl_payWechat, "field 'fl_payWechat' and method 'payWechat'");
    target.fl_payWechat = view;
    view2131296431 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap calls payWechat
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_payAli, "field 'fl_payAli' and method 'payAli'");
    target.fl_payAli = view;
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payAli();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_payBank, "field 'fl_payBank' and method 'payBank'");
    target.fl_payBank = view;
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payBank();
      }
    });
    target.tv_pay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tv_pay1'", TextView.class);
    target.tv_pay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay2, "field 'tv_pay2'", TextView.class);
    target.tv_pay3 = Utils.findRequiredViewAsType(source, R.id.tv_pay3, "field 'tv_pay3'", TextView.class);
    target.iv_pay1 = Utils.findRequiredViewAsType(source, R.id.iv_pay1, "field 'iv_pay1'", ImageView.class);
    target.iv_pay2 = Utils.findRequiredViewAsType(source, R.id.iv_pay2, "field 'iv_pay2'", ImageView.class);
    target.iv_pay3 = Utils.findRequiredViewAsType(source, R.id.iv_pay3, "field 'iv_pay3'", ImageView.class);
  }

  @Override
  public void unbind() {
    AgentPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paymuch = null;
    target.iv_payWechat = null;
    target.iv_payAli = null;
    target.iv_payBank = null;
    target.fl_payWechat = null;
    target.fl_payAli = null;
    target.fl_payBank = null;
    target.tv_pay1 = null;
    target.tv_pay2 = null;
    target.tv_pay3 = null;
    target.iv_pay1 = null;
    target.iv_pay2 = null;
    target.iv_pay3 = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
