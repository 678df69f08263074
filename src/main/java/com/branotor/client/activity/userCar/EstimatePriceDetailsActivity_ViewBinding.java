/*
 * Connects an EstimatePriceDetailsActivity to its layout: the constructor finds five text views by
 * id under a root and stores them in the activity's fields, and makes one more view call the
 * activity's biaozhun method when clicked. unbind clears those fields and that listener and may
 * run only once; a second call throws.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class EstimatePriceDetailsActivity_ViewBinding implements Unbinder {
    private EstimatePriceDetailsActivity target;

    private View view2131296809;

    public EstimatePriceDetailsActivity_ViewBinding(EstimatePriceDetailsActivity target) {
        // The decor view is the lookup root, so the layout must be set before this binder is
        // built.
        this(target, target.getWindow().getDecorView());
    }

    public EstimatePriceDetailsActivity_ViewBinding(final EstimatePriceDetailsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView, so every bound field is
        // non-null once the constructor returns.
        target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
        target.tv_startPrice = Utils.findRequiredViewAsType(source, R.id.tv_startPrice, "field 'tv_startPrice'", TextView.class);
        target.tv_totalsPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalsPrice, "field 'tv_totalsPrice'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_estimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimatePrice, "field 'tv_estimatePrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_biaozhun, "method 'biaozhun'");
        view2131296809 = view;
        // Debounced: a second click before the main thread runs again is dropped, so biaozhun runs
        // once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.biaozhun();
            }
        });
    }

    @Override
    public void unbind() {
        EstimatePriceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_m = null;
        target.tv_startPrice = null;
        target.tv_totalsPrice = null;
        target.tv_coupon = null;
        target.tv_estimatePrice = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        view2131296809.setOnClickListener(null);
        view2131296809 = null;
    }
}
