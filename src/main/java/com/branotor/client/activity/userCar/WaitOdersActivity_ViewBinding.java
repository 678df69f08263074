/*
 * Connects WaitOdersActivity to its layout. The constructor looks up each view by id in a source
 * view and stores it in the activity's package-visible field, and it attaches debounced click
 * listeners that call the activity's handlers. unbind reverses all of this, nulling every field
 * and removing every listener, and it may be called only once. The one-argument constructor binds
 * against the activity window's decor view.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.branotor.client.R;

public class WaitOdersActivity_ViewBinding implements Unbinder {
    private WaitOdersActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener, including the two that
     * have no field in the activity.
     */
    private View view2131296821;
    private View view2131296984;
    private View view2131296556;
    private View view2131296903;
    private View view2131296810;
    private View view2131296900;

    /**
     * The lookup uses the window's decor view, so the activity's content view must already be set
     * before this binding is built.
     */
    public WaitOdersActivity_ViewBinding(WaitOdersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The find and cast helpers throw IllegalStateException naming the quoted field or method when
     * an id is missing or has the wrong type, so the layout must contain every id used here.
     */
    public WaitOdersActivity_ViewBinding(final WaitOdersActivity target, View source) {
        this.target = target;

        View view;
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.iv_driver_pic_one = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_driver_pic_one'", ImageView.class);
        target.iv_driver_pic_two = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_driver_pic_two'", ImageView.class);
        target.iv_driver_pic_three = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_driver_pic_three'", ImageView.class);
        // A view that is both a field and a click target is found once, cast into the field and
        // kept for unbinding; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_col_driver, "field 'tv_col_driver' and method 'colDriver'");
        target.tv_col_driver = Utils.castView(view, R.id.tv_col_driver, "field 'tv_col_driver'", TextView.class);
        view2131296821 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables on
        // the main thread, so a quick double tap calls colDriver once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.colDriver();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uncol_driver, "field 'tv_uncol_driver' and method 'uncolDriver'");
        target.tv_uncol_driver = Utils.castView(view, R.id.tv_uncol_driver, "field 'tv_uncol_driver'", TextView.class);
        view2131296984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uncolDriver();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_detail, "field 'll_order_detail' and method 'orderDeation'");
        target.ll_order_detail = Utils.castView(view, R.id.ll_order_detail, "field 'll_order_detail'", LinearLayout.class);
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderDeation();
            }
        });
        target.ll_wait_time = Utils.findRequiredViewAsType(source, R.id.ll_wait_time, "field 'll_wait_time'", LinearLayout.class);
        target.tv_wait_time = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tv_wait_time'", TextView.class);
        target.tv_wait_title = Utils.findRequiredViewAsType(source, R.id.tv_wait_title, "field 'tv_wait_title'", TextView.class);
        target.tv_receive_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_tip, "field 'tv_receive_order_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tv_order_cancel' and method 'cancelOrder'");
        target.tv_order_cancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrder();
            }
        });
        // tv_call_driver and tv_order are click targets only, so they get a listener but no field
        // on the activity.
        view = Utils.findRequiredView(source, R.id.tv_call_driver, "method 'callDriver'");
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callDriver();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'carryOnOrder'");
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carryOnOrder();
            }
        });
    }

    @Override
    public void unbind() {
        WaitOdersActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance field is cleared first, so the binding counts as unbound while the local
        // copy finishes the work below.
        this.target = null;

        // Nulling these fields drops the activity's references to its views after unbind.
        target.ll_info = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_car_no = null;
        target.ratingBar = null;
        target.iv_driver_pic_one = null;
        target.iv_driver_pic_two = null;
        target.iv_driver_pic_three = null;
        target.tv_col_driver = null;
        target.tv_uncol_driver = null;
        target.ll_order_detail = null;
        target.ll_wait_time = null;
        target.tv_wait_time = null;
        target.tv_wait_title = null;
        target.tv_receive_order_tip = null;
        target.tv_order_cancel = null;

        // Each listener holds the final target, so removing it drops the view's reference back to
        // the activity.
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296984.setOnClickListener(null);
        view2131296984 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
    }
}
