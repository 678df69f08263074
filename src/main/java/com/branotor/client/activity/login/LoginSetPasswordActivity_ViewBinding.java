/*
 * Binds the two password fields of LoginSetPasswordActivity and wires the debounced click on
 * tv_setPassword to setPassword. unbind clears the fields and the listener once.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class LoginSetPasswordActivity_ViewBinding implements Unbinder {
  private LoginSetPasswordActivity target;

  private View viewSetPassword;

  public LoginSetPasswordActivity_ViewBinding(LoginSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetPasswordActivity_ViewBinding(final LoginSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    target.et_checkPassWord = Utils.findRequiredViewAsType(source, R.id.et_checkPassWord, "field 'et_checkPassWord'", EditText.class);
    // The button is not stored on the activity; it is kept only in viewSetPassword so unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.tv_setPassword, "method 'setPassword'");
    viewSetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginSetPasswordActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_passWord = null;
    target.et_checkPassWord = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
  }
}
