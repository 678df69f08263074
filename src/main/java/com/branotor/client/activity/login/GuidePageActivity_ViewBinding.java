/*
 * Assigns the pager and the three dot image fields of a GuidePageActivity from the views under a
 * root, and clears them again on unbind. It sets no listeners, because the activity adds its own
 * page listener. unbind nulls target, so a second call throws.
 */
package com.branotor.client.activity.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_guide_one = Utils.findRequiredViewAsType(source, R.id.iv_guide_one, "field 'iv_guide_one'", ImageView.class);
    target.iv_guide_two = Utils.findRequiredViewAsType(source, R.id.iv_guide_two, "field 'iv_guide_two'", ImageView.class);
    target.iv_guide_three = Utils.findRequiredViewAsType(source, R.id.iv_guide_three, "field 'iv_guide_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.iv_guide_one = null;
    target.iv_guide_two = null;
    target.iv_guide_three = null;
  }
}
