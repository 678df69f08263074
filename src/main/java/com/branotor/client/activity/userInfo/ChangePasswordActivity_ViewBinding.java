/*
 * Binds ChangePasswordActivity's views with Butter Knife: the constructor fills both password
 * fields and attaches a debounced click listener that calls changePassword. unbind clears the
 * fields, detaches the listener and may be called only once.
 */
package com.branotor.client.activity.userInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can remove the listener from the change-password button.
   */
  private View view2131296817;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Without an explicit source view the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an EditText fails here, naming the field.
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    target.et_again_password = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'et_again_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_changePassword, "method 'changePassword'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_passWord = null;
    target.et_again_password = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the activity.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
