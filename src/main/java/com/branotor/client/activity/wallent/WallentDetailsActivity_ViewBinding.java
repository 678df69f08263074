/*
 * Looks up the refresh layout and the RecyclerView by id, assigns them to WallentDetailsActivity's
 * fields, and sets them back to null in unbind. No click handlers are attached.
 */
package com.branotor.client.activity.wallent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.branotor.client.R;

public class WallentDetailsActivity_ViewBinding implements Unbinder {
  private WallentDetailsActivity target;

  @UiThread
  public WallentDetailsActivity_ViewBinding(WallentDetailsActivity target) {
    // Searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallentDetailsActivity_ViewBinding(WallentDetailsActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallentDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
