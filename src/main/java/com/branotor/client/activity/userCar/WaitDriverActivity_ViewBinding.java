/*
 * Connects a WaitDriverActivity to its layout: three views found by id fill its fields, and a
 * click on the close view calls close(). unbind clears the fields and the listener.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;

public class WaitDriverActivity_ViewBinding implements Unbinder {
  private WaitDriverActivity target;

  private View view2131296467;

  public WaitDriverActivity_ViewBinding(WaitDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw on a missing id or a wrong view type, so the fields are never left null
   * here.
   */
  public WaitDriverActivity_ViewBinding(final WaitDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.tv_waitTime = Utils.findRequiredViewAsType(source, R.id.tv_waitTime, "field 'tv_waitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    // Stored so unbind can detach this listener.
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WaitDriverActivity target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ll_info = null;
    target.tv_waitTime = null;

    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
