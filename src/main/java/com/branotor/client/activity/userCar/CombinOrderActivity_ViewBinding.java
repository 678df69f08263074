/*
 * Connects a CombinOrderActivity to its layout: the constructor looks up eight views by resource
 * id under a root view and stores them in the activity's fields, then attaches click listeners to
 * four more views that call the activity's handler methods. Each clicked view is also kept in a
 * field of this binder so that unbind can detach its listener and drop every reference. unbind may
 * run only once after construction; a second call throws.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;

public class CombinOrderActivity_ViewBinding implements Unbinder {
    private CombinOrderActivity target;

    private View view2131296545;
    private View view2131296569;
    private View view2131296531;
    private View view2131296900;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set when this runs.
     */
    public CombinOrderActivity_ViewBinding(CombinOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CombinOrderActivity_ViewBinding(final CombinOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.tv_gooldsInfo = Utils.findRequiredViewAsType(source, R.id.tv_gooldsInfo, "field 'tv_gooldsInfo'", TextView.class);
        target.tv_selectCarType = Utils.findRequiredViewAsType(source, R.id.tv_selectCarType, "field 'tv_selectCarType'", TextView.class);
        target.tv_addtionDemand = Utils.findRequiredViewAsType(source, R.id.tv_addtionDemand, "field 'tv_addtionDemand'", TextView.class);
        target.tv_cupon = Utils.findRequiredViewAsType(source, R.id.tv_cupon, "field 'tv_cupon'", TextView.class);
        target.tv_carpoolmoney = Utils.findRequiredViewAsType(source, R.id.tv_carpoolmoney, "field 'tv_carpoolmoney'", TextView.class);
        target.tv_estimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tv_estimate'", TextView.class);
        // ll_info is looked up as a plain View, with no type check.
        target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll_gooldsInfo, "method 'goodsInfo'");
        view2131296545 = view;
        // The debouncing listener ignores further clicks until the main thread has run again, so a
        // fast double tap calls goodsInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goodsInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_selectCarType, "method 'selectCarType'");
        view2131296569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCarType();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_addtionDemand, "method 'addtionDemand'");
        view2131296531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addtionDemand();
            }
        });
        // Clicking tv_order calls getOrder; this view is kept only in the binder for unbinding,
        // not in a field of the activity.
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'getOrder'");
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOrder();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and then nulling the field makes any later unbind call fail
        // the null check.
        CombinOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tv_gooldsInfo = null;
        target.tv_selectCarType = null;
        target.tv_addtionDemand = null;
        target.tv_cupon = null;
        target.tv_carpoolmoney = null;
        target.tv_estimate = null;
        target.ll_info = null;

        // Removing each listener drops the anonymous class that holds the activity, so the view no
        // longer references it.
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
        view2131296531.setOnClickListener(null);
        view2131296531 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
    }
}
