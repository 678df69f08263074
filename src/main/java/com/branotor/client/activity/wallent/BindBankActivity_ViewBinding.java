/*
 * Looks up BindBankActivity's five form EditTexts by id and assigns them to its fields. It
 * attaches debouncing click listeners that call bindBankXieyi and submit. unbind reverses this: it
 * clears the fields, detaches both listeners and may succeed only once.
 */
package com.branotor.client.activity.wallent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private BindBankActivity target;

  /**
   * Holds the bindbankxieyi view so unbind can remove its listener; the next field does the same
   * for submit.
   */
  private View view2131296305;

  private View view2131296747;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText. A layout
    // that drops one of these ids therefore fails at bind time, not at submit.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_bankId = Utils.findRequiredViewAsType(source, R.id.et_bankId, "field 'et_bankId'", EditText.class);
    target.et_bankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'et_bankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindbankxieyi, "method 'bindBankXieyi'");
    view2131296305 = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap on submit does not send
    // two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindBankXieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_idCard = null;
    target.et_mobile = null;
    target.et_bankId = null;
    target.et_bankName = null;

    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
