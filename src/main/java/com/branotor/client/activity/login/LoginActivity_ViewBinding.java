/*
 * Binds LoginActivity's phone input, code input and get-code view to its fields. It wires the
 * get-code, login and WeChat views to getCheckCode, login and weChatLogin through debouncing click
 * listeners. Each lookup throws an exception naming the field or method when a view is missing or
 * of the wrong type. unbind clears the activity's fields and the listeners, and it can run only
 * once.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View boundGetCodeView;

  private View boundLoginView;

  private View boundWeChatView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The get-code view is assigned to tv_getcode and also kept here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tv_getcode' and method 'getCheckCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tv_getcode'", TextView.class);
    boundGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    boundLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The WeChat entry has no activity field, so it is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'weChatLogin'");
    boundWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChatLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // this.target is cleared before the fields are released, so a repeated unbind throws rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_getcode = null;
    target.et_phone = null;
    target.et_code = null;

    boundGetCodeView.setOnClickListener(null);
    boundGetCodeView = null;
    boundLoginView.setOnClickListener(null);
    boundLoginView = null;
    boundWeChatView.setOnClickListener(null);
    boundWeChatView = null;
  }
}
