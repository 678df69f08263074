/*
 * Connects ReSetPasswordActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view under a root view, assigns the fields, and attaches debounced
 * click listeners that call getCheckCode and setPassword. unbind reverses all of it, and the two
 * View fields keep the clickable views so their listeners can be removed later.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class ReSetPasswordActivity_ViewBinding implements Unbinder {
  private ReSetPasswordActivity target;

  private View view2131296864;

  private View view2131296952;

  public ReSetPasswordActivity_ViewBinding(ReSetPasswordActivity target) {
    // The window's decor view is used as the search root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReSetPasswordActivity_ViewBinding(final ReSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has the wrong type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    target.et_again_password = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'et_again_password'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // One view serves as both the tv_getcode field and the getCheckCode trigger, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tv_getcode' and method 'getCheckCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tv_getcode'", TextView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setPassword, "method 'setPassword'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ReSetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_passWord = null;
    target.et_again_password = null;
    target.et_code = null;
    target.tv_getcode = null;

    // Removing the listeners drops their references to the activity.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
