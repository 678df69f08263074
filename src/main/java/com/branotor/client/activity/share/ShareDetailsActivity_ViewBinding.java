/*
 * Looks up the refresh layout and recycler view of ShareDetailsActivity and assigns them to its
 * fields. Binding fails if either id is missing or has the wrong type. unbind clears both fields
 * and may run only once.
 */
package com.branotor.client.activity.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.branotor.client.R;

public class ShareDetailsActivity_ViewBinding implements Unbinder {
  private ShareDetailsActivity target;

  public ShareDetailsActivity_ViewBinding(ShareDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDetailsActivity_ViewBinding(ShareDetailsActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets both fields be cleared after the binding's own reference is dropped.
    ShareDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
