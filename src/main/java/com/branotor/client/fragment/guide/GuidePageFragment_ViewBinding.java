/*
 * Links GuidePageFragment's annotated fields and click handler to the views of its layout, and
 * undoes that link in unbind.
 */
package com.branotor.client.fragment.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class GuidePageFragment_ViewBinding implements Unbinder {
  private GuidePageFragment target;

  private View guideEnterView;

  public GuidePageFragment_ViewBinding(final GuidePageFragment target, View source) {
    this.target = target;

    View view;
    target.guideImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'guideImageView'", ImageView.class);
    // One view is both the guideEnterTextView field and the click source for enter, so it is
    // looked up once and kept in guideEnterView for unbind.
    view = Utils.findRequiredView(source, R.id.text, "field 'guideEnterTextView' and method 'enter'");
    target.guideEnterTextView = Utils.castView(view, R.id.text, "field 'guideEnterTextView'", TextView.class);
    guideEnterView = view;
    // The debouncing listener lets ButterKnife drop rapid repeat clicks, so enter is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
  }

  @Override
  public void unbind() {
    GuidePageFragment target = this.target;
    // A second unbind call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideImageView = null;
    target.guideEnterTextView = null;

    guideEnterView.setOnClickListener(null);
    guideEnterView = null;
  }
}
