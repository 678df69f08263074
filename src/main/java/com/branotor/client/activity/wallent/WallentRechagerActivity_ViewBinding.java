/*
 * Connects WallentRechagerActivity to its layout by assigning the views with ids
 * smartRefreshLayout and mRecyclerView, taken from the given view or the window's decor view, and
 * fails if either is missing or of another type. unbind clears both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.branotor.client.activity.wallent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.branotor.client.R;

public class WallentRechagerActivity_ViewBinding implements Unbinder {
  private WallentRechagerActivity target;

  public WallentRechagerActivity_ViewBinding(WallentRechagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallentRechagerActivity_ViewBinding(WallentRechagerActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WallentRechagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
