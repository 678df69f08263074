/*
 * Connects RegisterActivity's annotated fields and click handlers to its layout. The constructor
 * finds each view under a root, assigns the nine fields, and attaches debounced listeners that
 * call getCheckCode, agreement and register. The three View fields hold the clickable views, so
 * unbind can remove those listeners after it clears every field.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296864;

  private View view2131296799;

  private View view2131296943;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is used as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view is of another type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_invitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'et_invitationCode'", EditText.class);
    // The field name differs from the id's spelling, so the description string names the field
    // et_password.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_password'", EditText.class);
    target.et_again_password = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'et_again_password'", EditText.class);
    // These views serve both as fields and as click triggers, so each one is found once, cast,
    // kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tv_getcode' and method 'getCheckCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tv_getcode'", TextView.class);
    view2131296864 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'agreement'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The checkbox is bound without a listener; register only reads its checked state.
    target.regeistCheckBox = Utils.findRequiredViewAsType(source, R.id.regeistCheckBox, "field 'regeistCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_invitationCode = null;
    target.et_password = null;
    target.et_again_password = null;
    target.tv_getcode = null;
    target.tv_agreement = null;
    target.tv_register = null;
    target.regeistCheckBox = null;

    // Removing the listeners drops their references to the activity.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
