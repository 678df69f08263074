/*
 * Binds ShowPicActivity's single image view by id and clears it on unbind, which throws if it is
 * called a second time.
 */
package com.branotor.client.activity.userInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import boby.com.common.utils.PinchImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class ShowPicActivity_ViewBinding implements Unbinder {
  private ShowPicActivity target;

  @UiThread
  public ShowPicActivity_ViewBinding(ShowPicActivity target) {
    // Searches under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicActivity_ViewBinding(ShowPicActivity target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", PinchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
  }
}
