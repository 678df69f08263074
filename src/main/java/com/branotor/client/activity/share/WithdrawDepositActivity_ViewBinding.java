/*
 * Connects a withdrawal screen to its layout. The constructor looks up three views into the
 * activity's fields and attaches click handlers to four more views, each handler calling one of
 * the activity's methods. unbind reverses all of this and may run only once per binding.
 */
package com.branotor.client.activity.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  private WithdrawDepositActivity target;

  private View llToWithdrawView;
  private View commitView;
  private View tvWithdrawdepositAllView;
  private View xieyiView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDepositActivity_ViewBinding(final WithdrawDepositActivity target, View source) {
    this.target = target;

    View view;
    target.tv_toWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_toWithdraw, "field 'tv_toWithdraw'", TextView.class);
    target.tv_withdrawdeposit_balance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawdeposit_balance, "field 'tv_withdrawdeposit_balance'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // Each click view is kept in a field only so unbind can remove its listener later.
    // Utils.findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_toWithdraw, "method 'toWithdraw'");
    llToWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'withdraw'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawdeposit_all, "method 'withdrawdeposit_all'");
    tvWithdrawdepositAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawdeposit_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDepositActivity target = this.target;
    // A second unbind call finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toWithdraw = null;
    target.tv_withdrawdeposit_balance = null;
    target.et_money = null;

    llToWithdrawView.setOnClickListener(null);
    llToWithdrawView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    tvWithdrawdepositAllView.setOnClickListener(null);
    tvWithdrawdepositAllView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
