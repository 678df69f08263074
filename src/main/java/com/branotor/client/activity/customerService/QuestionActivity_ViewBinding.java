/*
 * Butter Knife binding that fills QuestionActivity's two TextViews from a view tree and nulls them
 * on unbind.
 */
package com.branotor.client.activity.customerService;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // With no explicit source, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView, so a bad layout fails at bind time.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_awser = Utils.findRequiredViewAsType(source, R.id.tv_awser, "field 'tv_awser'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind is rejected with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.tv_awser = null;
  }
}
