/*
 * Butter Knife binding for the evaluation screen: it finds each view by id in the layout, stores
 * it in the activity's fields and wires click handlers for the three photo slots and the submit
 * button. unbind reverses all of this and may run only once.
 */
package com.branotor.client.activity.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.branotor.client.R;

public class EvaluationOrderActivity_ViewBinding implements Unbinder {
  private EvaluationOrderActivity target;

  private View iv_pic1View;

  private View iv_pic2View;

  private View iv_pic3View;

  private View tv_commitView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public EvaluationOrderActivity_ViewBinding(EvaluationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationOrderActivity_ViewBinding(final EvaluationOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or of the wrong type, naming the field in the
    // message.
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1' and method 'pic1'");
    target.iv_pic1 = Utils.castView(view, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    iv_pic1View = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the
    // camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pic1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2' and method 'pic2'");
    target.iv_pic2 = Utils.castView(view, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    iv_pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pic2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3' and method 'pic3'");
    target.iv_pic3 = Utils.castView(view, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    iv_pic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pic3();
      }
    });
    // The submit button has no activity field; the view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commitEvaluation'");
    tv_commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitEvaluation();
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners drops
   * the references between views and activity.
   */
  @Override
  public void unbind() {
    EvaluationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_note = null;
    target.ratingBar = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;

    iv_pic1View.setOnClickListener(null);
    iv_pic1View = null;
    iv_pic2View.setOnClickListener(null);
    iv_pic2View = null;
    iv_pic3View.setOnClickListener(null);
    iv_pic3View = null;
    tv_commitView.setOnClickListener(null);
    tv_commitView = null;
  }
}
