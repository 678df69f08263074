/*
 * Looks up ProxyActivity's refresh layout, recycler view and level label by id and stores them in
 * its fields. unbind clears those fields and throws if called a second time.
 */
package com.branotor.client.activity.proxy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.branotor.client.R;

public class ProxyActivity_ViewBinding implements Unbinder {
  private ProxyActivity target;

  public ProxyActivity_ViewBinding(ProxyActivity target) {
    // The decor view is used as root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ProxyActivity_ViewBinding(ProxyActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the type does not
    // match.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
  }

  @Override
  public void unbind() {
    ProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_level = null;
  }
}
