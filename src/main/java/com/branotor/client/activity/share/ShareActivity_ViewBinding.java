/*
 * Connects ShareActivity to its layout by looking up three text views and assigning them to the
 * activity's fields. It also gives four views click listeners that call details, tv_tocush, share
 * and copyToBoard. Each listener view is kept in a field so that unbind can detach it again.
 */
package com.branotor.client.activity.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view7f090246;

  private View view7f0902d0;

  private View view7f0902b9;

  private View view7f090069;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be set.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView makes the lookup throw, so a layout mismatch
    // shows up at bind time and not at first use.
    target.tv_invitedNum = Utils.findRequiredViewAsType(source, R.id.tv_invitedNum, "field 'tv_invitedNum'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'details'");
    view7f090246 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls details once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tocush, "method 'tv_tocush'");
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_tocush();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.copyToBoard, "method 'copyToBoard'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyToBoard();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // The local copy lets the activity's fields be cleared after the binding's own reference is
    // dropped; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invitedNum = null;
    target.tv_money = null;
    target.tv_rule = null;

    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
