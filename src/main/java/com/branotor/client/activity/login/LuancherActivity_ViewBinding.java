/*
 * Binds LuancherActivity's image and skip_time views and wires skip_time's debounced click to
 * skip. unbind clears the fields and the listener once.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class LuancherActivity_ViewBinding implements Unbinder {
  private LuancherActivity target;

  private View viewSkipTime;

  public LuancherActivity_ViewBinding(LuancherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuancherActivity_ViewBinding(final LuancherActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The same view serves as both the skip_time field and the click target for skip.
    view = Utils.findRequiredView(source, R.id.skip_time, "field 'skip_time' and method 'skip'");
    target.skip_time = Utils.castView(view, R.id.skip_time, "field 'skip_time'", TextView.class);
    viewSkipTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    LuancherActivity target = this.target;
    // Nulling target first makes a second unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.skip_time = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewSkipTime.setOnClickListener(null);
    viewSkipTime = null;
  }
}
