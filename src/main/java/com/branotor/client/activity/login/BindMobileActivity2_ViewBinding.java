/*
 * Binds BindMobileActivity2's views by id and wires two click targets: the code button calls
 * getCheckCode and the register button calls wxRegister. unbind clears the four fields and both
 * listeners, and it may run only once.
 */
package com.branotor.client.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class BindMobileActivity2_ViewBinding implements Unbinder {
  private BindMobileActivity2 target;

  /**
   * Kept so that unbind can remove the listener of the code button, which also serves as the
   * tv_getcode field.
   */
  private View getCheckCodeView;

  private View registerView;

  @UiThread
  public BindMobileActivity2_ViewBinding(BindMobileActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity2_ViewBinding(final BindMobileActivity2 target, View source) {
    this.target = target;

    View view;
    // The same view is stored as tv_getcode and used as a click target. castView fails if it is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tv_getcode' and method 'getCheckCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tv_getcode'", TextView.class);
    getCheckCodeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_invitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'et_invitationCode'", EditText.class);
    // The register button is only a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'wxRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity2 target = this.target;
    // A second unbind throws rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_getcode = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_invitationCode = null;

    // Removing the listeners drops their reference to the activity, which they hold through
    // target.
    getCheckCodeView.setOnClickListener(null);
    getCheckCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
