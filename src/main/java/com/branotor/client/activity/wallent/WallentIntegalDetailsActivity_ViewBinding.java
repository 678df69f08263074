/*
 * Connects WallentIntegalDetailsActivity to its layout by assigning the views with ids
 * mSwipeRefreshLayout and mRecyclerView, taken from the given view or from the window's decor
 * view, and fails if either is missing or of another type. unbind clears both fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.branotor.client.activity.wallent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class WallentIntegalDetailsActivity_ViewBinding implements Unbinder {
  private WallentIntegalDetailsActivity target;

  public WallentIntegalDetailsActivity_ViewBinding(WallentIntegalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallentIntegalDetailsActivity_ViewBinding(WallentIntegalDetailsActivity target,
      View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WallentIntegalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
