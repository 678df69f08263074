/*
 * Binds EditAddressActivity's views and click handlers, and clears them again. The constructor
 * looks up each required view by id under the given root and assigns the name, phone and
 * address-label fields. Clicks on the address label are routed to openSwitchAddress and clicks on
 * the confirm view to confimAddress, both through debouncing listeners. unbind may run only once:
 * it nulls the target, its view fields and both listeners.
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

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View tvSwitchAddressView;

  private View tvConfimAddressView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the root to search, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The address label is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_switch_address, "field 'tv_switch_address' and method 'openSwitchAddress'");
    target.tv_switch_address = Utils.castView(view, R.id.tv_switch_address, "field 'tv_switch_address'", TextView.class);
    tvSwitchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSwitchAddress();
      }
    });
    // The confirm view has no field on the activity; its reference is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confim_address, "method 'confimAddress'");
    tvConfimAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confimAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_switch_address = null;

    tvSwitchAddressView.setOnClickListener(null);
    tvSwitchAddressView = null;
    tvConfimAddressView.setOnClickListener(null);
    tvConfimAddressView = null;
  }
}
