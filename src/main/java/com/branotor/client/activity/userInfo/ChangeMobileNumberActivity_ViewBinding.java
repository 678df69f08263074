/*
 * Binds ChangeMobileNumberActivity's views with Butter Knife: it fills the code button and the
 * phone and code fields, and hooks debounced click listeners to getCheckCode and
 * uploadUpdateMobileNumber. unbind clears the fields, detaches both listeners and may be called
 * only once.
 */
package com.branotor.client.activity.userInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class ChangeMobileNumberActivity_ViewBinding implements Unbinder {
  private ChangeMobileNumberActivity target;

  /**
   * Kept so unbind can remove the listener from the code button.
   */
  private View view2131296864;

  /**
   * Kept so unbind can remove the listener from the submit button.
   */
  private View view2131296988;

  @UiThread
  public ChangeMobileNumberActivity_ViewBinding(ChangeMobileNumberActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileNumberActivity_ViewBinding(final ChangeMobileNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // One view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tv_getcode' and method 'getCheckCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tv_getcode'", TextView.class);
    view2131296864 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so getCheckCode is not triggered twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'uploadUpdateMobileNumber'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUpdateMobileNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileNumberActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_getcode = null;
    target.et_phone = null;
    target.et_code = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
