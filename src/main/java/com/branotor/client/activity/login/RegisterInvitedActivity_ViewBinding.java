/*
 * Connects a RegisterInvitedActivity to its views. The constructor looks up the invitation-code
 * field and two clickable views, and sends their debounced clicks to putInvitationCode and skip.
 * unbind undoes all of this once.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class RegisterInvitedActivity_ViewBinding implements Unbinder {
  private RegisterInvitedActivity target;

  private View view2131296887;

  private View view2131296724;

  public RegisterInvitedActivity_ViewBinding(RegisterInvitedActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterInvitedActivity_ViewBinding(final RegisterInvitedActivity target, View source) {
    this.target = target;

    View view;
    target.et_invitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'et_invitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_putInvitationCode, "method 'putInvitationCode'");
    // The clicked views are kept in fields only so that unbind can detach their listeners.
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.putInvitationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'skip'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterInvitedActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_invitationCode = null;

    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
