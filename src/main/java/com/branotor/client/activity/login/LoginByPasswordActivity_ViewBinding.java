/*
 * Connects LoginByPasswordActivity's phone label and password field to its fields. It also wires
 * the login and forgot-password views to tv_login and forgetPassWord through debouncing click
 * listeners. A missing or mistyped view throws during binding. unbind nulls the fields, removes
 * both listeners and throws if it is called again.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class LoginByPasswordActivity_ViewBinding implements Unbinder {
  private LoginByPasswordActivity target;

  private View boundLoginView;

  private View boundForgetPasswordView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public LoginByPasswordActivity_ViewBinding(LoginByPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPasswordActivity_ViewBinding(final LoginByPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    // The login view has no field on the activity and is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'tv_login'");
    boundLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassWord, "method 'forgetPassWord'");
    boundForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassWord();
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPasswordActivity target = this.target;
    // this.target is cleared before the fields are released, so a second unbind throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.et_passWord = null;

    boundLoginView.setOnClickListener(null);
    boundLoginView = null;
    boundForgetPasswordView.setOnClickListener(null);
    boundForgetPasswordView = null;
  }
}
