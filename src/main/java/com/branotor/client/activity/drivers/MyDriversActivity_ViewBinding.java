/*
 * Looks up MyDriversActivity's refresh layout and RecyclerView by id, stores them in its fields,
 * and clears them again on unbind.
 */
package com.branotor.client.activity.drivers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.branotor.client.R;

public class MyDriversActivity_ViewBinding implements Unbinder {
  private MyDriversActivity target;

  @UiThread
  public MyDriversActivity_ViewBinding(MyDriversActivity target) {
    // Uses the window's decor view as the search root, so both ids must be in the activity's
    // content layout. findRequiredViewAsType fails if either view is missing or has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDriversActivity_ViewBinding(MyDriversActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDriversActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
